package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * A flow fed from a callback: the block registers it, sends what it hands over and ends in awaitClose.
 */
fun <T> callbackFlow(block: suspend ProducerScope<T>.() -> Unit): Flow<T> = CallbackFlowBuilder(block)

/**
 * By default the channel is buffered and a full buffer suspends the sender.
 */
private class CallbackFlowBuilder<T>(
        private val block: suspend ProducerScope<T>.() -> Unit,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = Channel.BUFFERED,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowBuilder<T>(block, context, capacity, onBufferOverflow) {

    /**
     * After the producer block returns, the channel must already be closed for send. An open one
     * means a registered callback could outlive cancellation, so this throws instead of finishing
     * silently.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        super.collectTo(scope)
        // The producer block must have closed the channel before returning.
        if (!scope.isClosedForSend) {
            throw IllegalStateException(
                    "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                            "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                            "See callbackFlow API documentation for the details."
            )
        }
    }
}
