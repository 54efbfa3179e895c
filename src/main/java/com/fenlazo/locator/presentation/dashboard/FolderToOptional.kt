/*
 * Wraps a folder with Optional.of, which turns a stream of folders into a stream of Optional
 * values.
 */
package com.fenlazo.locator.presentation.dashboard

import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.commons.entities.Folder
import io.reactivex.functions.Function

object FolderToOptional : Function<Folder, Optional<Folder>> {
    override fun apply(folder: Folder) = Optional.of(folder)
}
