/*
 * Shows the contents of the app-private file LOGS_FILE as text and lets the user delete it.
 * onCreate inflates the binding before setupListener runs, because setupListener writes into
 * binding.logsTv and attaches the clear handler.
 */
package com.pelvatix.familybase.core.utils

import android.annotation.SuppressLint
import android.os.Bundle
import com.pelvatix.familybase.core.BaseActivity
import com.pelvatix.familybase.core.databinding.ActivityLogsBinding
import java.io.BufferedReader
import java.io.InputStreamReader

class LogfileActivity : BaseActivity() {
    lateinit var binding: ActivityLogsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogsBinding.inflate(layoutInflater)
        setupListener()
        setContentView(binding.root)

    }

    private fun setupListener() {
        try {
            // If the file is absent, openFileInput throws and the catch prints the trace. The text
            // view stays as inflated, and the clear listener is still attached because it sits
            // outside the try.
            val fin = openFileInput("LOGS_FILE")
            val sr = InputStreamReader(fin)
            val br = BufferedReader(sr)
            var line: String?
            val sb = StringBuilder()

            // use closes the reader even if readLine throws. Every line, including the last, gets
            // a trailing newline.
            br.use {
                while (br.readLine().also { line = it } != null) {
                    sb.append(line).append("\n")
                }
            }
            binding.logsTv.text = sb.toString()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.clearLogsTv.setOnClickListener {
            deleteFile("LOGS_FILE")
            binding.logsTv.text = ""
            finish()
        }
    }

    /**
     * The body is empty and skips the super call, so the system back action does nothing on this
     * screen.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        //override default behaviour
    }

}
