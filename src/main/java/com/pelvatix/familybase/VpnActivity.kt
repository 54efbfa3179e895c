/*
 * Runs a start/stop screen for the device VPN, driving VpnController from a single button.
 * activationRequested records whether the VPN was asked to run; it is seeded from the controller's
 * state and flipped on each start or stop. Starting first calls VpnService.prepare. If system
 * consent is needed, a dialog leads to the consent screen, and the VPN starts only when that
 * screen returns RESULT_OK. On creation the view model's brave mode is written to AppConfig on an
 * IO coroutine.
 */
package com.pelvatix.familybase

import android.content.Intent
import android.net.VpnService
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.pelvatix.familybase.data.AppConfig
import com.pelvatix.familybase.utils.DelayedAction
import com.pelvatix.familybase.vpn.R
import com.pelvatix.familybase.vpn.VpnController
import com.pelvatix.familybase.vpn.databinding.ActivityVpnChildBinding

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.pelvatix.familybase.core.AppLogger
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.lifecycleScope
import org.koin.core.context.GlobalContext

class VpnActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVpnChildBinding
    private var activationRequested = false
    /**
     * Both dependencies are resolved from the global Koin container on first access rather than at
     * construction.
     */
    private val viewModel: VpnViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<VpnViewModel>(VpnViewModel::class, null, null)
    }
    private val appConfig: AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<AppConfig>(AppConfig::class, null, null)
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVpnChildBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The launcher has to be registered during onCreate, before the activity reaches STARTED,
        // or the registration throws.
        activityResultLauncher = registerForActivityResult(StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                VpnController.start(this)
                activationRequested = true
            }
        }
        // Reading the controller's state keeps the button's toggle direction correct after the
        // activity is recreated.
        activationRequested = VpnController.state().activationRequested
        viewModel.uiState.observe(this) { }
        VpnController.connectionStatus.observe(this) { }
        val braveMode = viewModel.braveMode()
        CoroutineScope(Dispatchers.IO).launch {
            appConfig.updateBraveMode(braveMode)
        }
        binding.startStopButton.setOnClickListener {
            // The button is disabled for 500 ms to absorb repeated taps. toMillis on a millisecond
            // value returns it unchanged, so the delay is 500.
            binding.startStopButton.isEnabled = false
            DelayedAction.runAfter(
                TimeUnit.MILLISECONDS.toMillis(500),
                lifecycleScope
            ) { binding.startStopButton.isEnabled = true }
            if (activationRequested) {
                VpnController.stop(this)
                activationRequested = false
            } else {
                val vpnServiceIntent = try {
                    // prepare returns null when consent is already granted and returns a system
                    // consent intent otherwise.
                    VpnService.prepare(this)
                } catch (e: NullPointerException) {
                    // VpnService.prepare fails where system-wide VPN is not supported
                    AppLogger.e("VpnLifecycle", "Device does not support system-wide VPN mode.", e)
                    // Leaves the click handler without starting anything, so activationRequested
                    // stays false.
                    return@setOnClickListener
                }
                if (vpnServiceIntent != null) {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.hsf_vpn_dialog_header)
                        .setMessage(R.string.hsf_vpn_dialog_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.hsf_vpn_dialog_positive) { _, _ ->
                            activityResultLauncher.launch(vpnServiceIntent)
                        }
                        .setNegativeButton(R.string.hsf_vpn_dialog_negative) { _, _ -> }
                        .create().show()
                } else {
                    VpnController.start(this)
                    activationRequested = true
                }
            }
        }
    }
}
