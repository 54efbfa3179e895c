/*
 * Reacts to PubNub subscribe status events. On an error it asks ConnectionHelper to schedule a
 * reconnect, and on success it cancels any pending reconnect. Once a connection is made, it
 * collects every channel the client listens to, either directly or through subscribed channel
 * groups. It pairs that list with the device's FCM token, enables push notifications for the token
 * on those channels, and then schedules a gateway job to register the same token. Message,
 * presence and the other event callbacks ignore their events.
 */
package com.fenlazo.locator.data.network.pubsub.impl

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.bizlogic.GatewayPushTokenRegisterJob
import com.fenlazo.locator.data.network.pubsub.impl.callback.LogOnlyCallback
import com.fenlazo.locator.util.GcmTokenUtil
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.pubnub.api.PubNub
import com.pubnub.api.PubNubException
import com.pubnub.api.callbacks.SubscribeCallback
import com.pubnub.api.enums.PNPushType
import com.pubnub.api.enums.PNStatusCategory
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import com.pubnub.api.models.consumer.pubsub.PNPresenceEventResult
import com.pubnub.api.models.consumer.pubsub.PNSignalResult
import com.pubnub.api.models.consumer.pubsub.message_actions.PNMessageActionResult
import com.pubnub.api.models.consumer.pubsub.objects.PNMembershipResult
import com.pubnub.api.models.consumer.pubsub.objects.PNSpaceResult
import com.pubnub.api.models.consumer.pubsub.objects.PNUserResult
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Registers device token to pubnub
 */
class PubNubChannelAndTokenListener @Inject constructor(
        private val connectionHelper: ConnectionHelper
) : SubscribeCallback() {

    /**
     * Enables push notifications on a list of pubnub channels
     */
    fun enablePushNotifications(deviceId: String, pubnub: PubNub, channels: List<String>) {
        Log.info("Enabling push notification on " + channels)
        // The FCM token is sent as the device id, with the GCM push type.
        val push = pubnub.addPushNotificationsOnChannels()
                .pushType(PNPushType.GCM)
                .deviceId(deviceId)
                .channels(channels)
        // The outcome is only logged, and a failure is not retried here.
        WhereUtil.asyncWhere(push) { _, status ->
            if (status.isError) {
                Log.info("Failed to enable push notification on pubnub channels: " + channels)
            } else {
                Log.debug("Channels " + channels + " registered with token " + deviceId)
            }
        }
        // This runs right after the request starts, outside the callback, so the gateway job is
        // scheduled whether or not PubNub accepts the channels.
        GatewayPushTokenRegisterJob.scheduleImmediate(deviceId)
    }

    override fun presence(pubnub: PubNub, presence: PNPresenceEventResult) {
    }

    override fun status(pubnub: PubNub, status: PNStatus) {
        if (status.isError) {
            Log.verbose("status error: $status")
            // A false return means no reconnect was scheduled, and only then is the status logged
            // in detail.
            if (!connectionHelper.scheduleReconnect()) {
                LogOnlyCallback<Any>().logStatus(status)
            }
        } else {
            // Any successful status cancels a pending reconnect, not only a connect.
            connectionHelper.cancelReconnect()
            Log.debug("status category: " + status.category)
            when (status.category) {
                PNStatusCategory.PNConnectedCategory -> {
                    // Collects the affected channels plus every channel of the subscribed channel groups
                    val channelsSingle = Single.fromCallable {
                        // A set is used so that a channel subscribed directly and also listed in a
                        // group is registered once.
                        val channels = mutableSetOf<String>()
                        channels += status.affectedChannels.orEmpty()
                        for (channelGroup in pubnub.subscribedChannelGroups) {
                            try {
                                // This is a blocking network call for each group, which is why the
                                // work runs on the io scheduler. A failing group is logged and
                                // skipped, so the other groups still contribute.
                                val pnChannelGroupsAllChannelsResult = pubnub.listChannelsForChannelGroup().channelGroup(channelGroup).sync()
                                channels += pnChannelGroupsAllChannelsResult?.channels.orEmpty()
                            } catch (error: PubNubException) {
                                Log.warn(error, "Failed to get channel list for channelGroup $channelGroup")
                            }
                        }
                        channels.toList()
                    }.subscribeOn(Rx2Schedulers.io())

                    // The channel list and the FCM token arrive together as a pair, and on failure
                    // only a warning is logged.
                    val fcmAndChannels = WhereUtil.zipWith(channelsSingle, GcmTokenUtil.fcmToken)
                    WhereUtil.keepDisposable(fcmAndChannels.subscribeBy(onError = {
                        Log.warn(it, "WARNING: Registering FCM token with pubnub failed!\nPush notification may not work")
                    }, onSuccess = { (channels, fcmToken) ->
                        Log.info("pubnub channel list: $channels")
                        enablePushNotifications(fcmToken, pubnub, channels)
                    }))
                }
                else -> {}
            }
        }
    }

    /**
     * Only status events are handled, and this callback and the ones below ignore what they
     * receive.
     */
    override fun message(pubnub: PubNub, message: PNMessageResult) {}

    override fun signal(pubnub: PubNub, signal: PNSignalResult) {}

    override fun user(pubnub: PubNub, user: PNUserResult) {}

    override fun space(pubnub: PubNub, space: PNSpaceResult) {}

    override fun membership(pubnub: PubNub, membership: PNMembershipResult) {}

    override fun messageAction(pubnub: PubNub, messageAction: PNMessageActionResult) {}
}
