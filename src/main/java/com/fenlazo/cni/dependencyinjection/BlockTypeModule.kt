package com.fenlazo.cni.dependencyinjection

/** The list a website is entered on, passed as its BlockType ordinal. */
class BlockTypeModule(private val blockType: Int) {

    fun provideBlockType(): Int = blockType
}
