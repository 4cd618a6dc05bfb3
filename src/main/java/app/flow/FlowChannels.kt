/*
 * Forwards each element of a channel to a flow collector, then cancels the channel however the
 * loop ends: a normal close, a failure, or the collector stopping early. The suppression lets this
 * file call cancelConsumed, which kotlinx.coroutines keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun <T> FlowCollector<T>.emitAllAndCancel(channel: ReceiveChannel<T>) {
    emitAllImpl(channel, true)
}

private suspend fun <T> FlowCollector<T>.emitAllImpl(channel: ReceiveChannel<T>, consume: Boolean) {
    // Fails fast if the collector is already cancelled, before anything is received.
    ensureActive()
    var cause: Throwable? = null
    try {
        while (true) {
            // receiveCatching reports a close as a result instead of throwing, so a close cause
            // can be rethrown unchanged; FlowTest expects the channel's own IOException.
            val result = channel.receiveCatching()
            // A close with a cause rethrows it, and a normal close just ends the loop.
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // Keeps the failure so the channel is cancelled with the same cause.
        cause = e
        // Operators such as take stop a flow by throwing out of emit, so an early stop also lands
        // here and cancels the channel.
        throw e
    } finally {
        // Runs on normal end, failure or cancellation, so the channel is always released when
        // consume is true.
        if (consume) channel.cancelConsumed(cause)
    }
}

private suspend fun FlowCollector<*>.ensureActive() = currentCoroutineContext().ensureActive()
