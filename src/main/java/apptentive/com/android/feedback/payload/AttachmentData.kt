/*
 * Holds attachment content either as in-memory bytes or as a file path. Both default to empty.
 */
package apptentive.com.android.feedback.payload

internal data class AttachmentData(
    val data: ByteArray = ByteArray(0),
    val dataFilePath: String = ""
) {

    /**
     * Arrays would compare by reference in a generated equals, so the bytes are compared by
     * content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttachmentData

        if (!data.contentEquals(other.data)) return false
        if (dataFilePath != other.dataFilePath) return false

        return true
    }

    /**
     * Mirrors equals by combining the content hash of the bytes with the path hash, using 31.
     */
    override fun hashCode(): Int {
        var result = data.contentHashCode()
        result = 31 * result + dataFilePath.hashCode()
        return result
    }
}
