// Stand-in for the Avast logging library's named logger ("Alf"), which no registry serves.
// It writes to android.util.Log under its tag, from minLevel (android.util.Log priorities) up.
// loggers() lists the loggers made.
package com.avast.android.logging

class Alf(val tag: String) {
    var minLevel: Int = android.util.Log.VERBOSE

    init {
        synchronized(all) { all.add(this) }
    }

    override fun toString() = "$tag(min $minLevel)"

    fun v(message: String, vararg args: Any?) = write(android.util.Log.VERBOSE, null, message, args)
    fun d(message: String, vararg args: Any?) = write(android.util.Log.DEBUG, null, message, args)
    fun i(message: String, vararg args: Any?) = write(android.util.Log.INFO, null, message, args)
    fun w(t: Throwable?, message: String, vararg args: Any?) = write(android.util.Log.WARN, t, message, args)
    fun e(t: Throwable?, message: String, vararg args: Any?) = write(android.util.Log.ERROR, t, message, args)

    fun write(priority: Int, t: Throwable?, message: String, args: Array<out Any?>) {
        if (priority < minLevel) return
        val text = if (args.isEmpty()) message else try { message.format(*args) } catch (e: java.util.IllegalFormatException) { message }
        android.util.Log.println(priority, tag, if (t == null) text else text + "\n" + android.util.Log.getStackTraceString(t))
    }

    companion object {
        private val all = mutableListOf<Alf>()

        /** Every logger made so far. */
        @JvmStatic
        fun loggers(): List<Alf> = synchronized(all) { all.toList() }
    }
}
