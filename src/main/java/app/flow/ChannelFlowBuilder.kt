/*
 * Turns a producer block into a kotlinx ChannelFlow: collecting runs the block with a
 * ProducerScope whose channel feeds the collector. Context, capacity and overflow policy only pass
 * through to ChannelFlow.
 */
package app.flow

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A flow whose block runs as the producer of its channel. */
@OptIn(InternalCoroutinesApi::class)
internal open class ChannelFlowBuilder<T>(
        private val block: suspend ProducerScope<T>.() -> Unit,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = Channel.BUFFERED,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * ChannelFlow calls this when the flow is fused with a new context or buffer, so the copy
     * keeps the same block with the new settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<T> =
            ChannelFlowBuilder(block, context, capacity, onBufferOverflow)

    /**
     * Runs the block anew for every collection, on the scope that ChannelFlow supplies.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) = block(scope)
}
