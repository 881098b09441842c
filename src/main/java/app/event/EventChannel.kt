package app.event

import app.core.ValueTag
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.BroadcastChannel

/**
 * The app's one event channel: every subscriber (openSubscription) reads the values sent after it
 * subscribed, each subscriber buffering up to [capacity] of them.
 */
@Suppress("DEPRECATION")
@OptIn(ObsoleteCoroutinesApi::class)
class EventChannel(capacity: Int) : BroadcastChannel<ValueTag> by BroadcastChannel(capacity)
