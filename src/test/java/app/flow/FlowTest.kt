/*
 * Checks the channel-based flow helpers: callbackFlow's rule about awaitClose, and how
 * emitAllAndCancel forwards elements, cancels the channel and rethrows its cause.
 */
package app.flow

import java.io.IOException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Under Robolectric: outside it, coroutines would meet android-all's Build.
@RunWith(RobolectricTestRunner::class)
class FlowTest {

    @Test
    fun callbackFlowEmitsWhatItsCallbackSendsAndNeedsAwaitClose() = runBlocking {
        val flow = callbackFlow<Int> {
            listOf(1, 2).forEach { trySend(it) }
            close()
            awaitClose()
        }
        assertEquals(listOf(1, 2), flow.toList())
        // A block that returns without awaitClose makes collection fail with
        // IllegalStateException. assertThrows needs a runBlocking of its own because its lambda
        // cannot suspend.
        assertThrows(IllegalStateException::class.java) { runBlocking { callbackFlow<Int> { send(1) }.toList() } }
        // Makes the test return Unit, because JUnit rejects a test method whose return type is not
        // void.
        Unit
    }

    @Test
    fun emitAllAndCancelEmitsTheItemsCancelsTheChannelAndRethrowsItsCause() = runBlocking {
        val channel = Channel<Int>(3)
        listOf(1, 2, 3).forEach { channel.send(it) }
        // Capacity 3 lets the three sends finish with no receiver. take(2) stops after two
        // elements, and the channel is then cancelled with the third still unread.
        assertEquals(listOf(1, 2), flow { emitAllAndCancel(channel) }.take(2).toList())
        assertTrue(channel.isClosedForReceive)

        val failed = Channel<Int>(1)
        failed.close(IOException("lost"))
        assertThrows(IOException::class.java) { runBlocking { flow { emitAllAndCancel(failed) }.toList() } }
        Unit
    }
}
