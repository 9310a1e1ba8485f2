/*
 * Drives WindowsCMDResultThread with a GBK-encoded byte stream and WindowsCMDInputThread with a
 * replaced System.in. The test then waits for each thread to end, with a 5 s limit, so a thread
 * that blocks fails the test instead of hanging it.
 */
package msp.javacore.engine.commandline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The threads that carry a command line's output and console input end when their stream ends. */
public class WindowsCMDThreadsTest {

    @Test
    public void theResultThreadPassesOnTheOutputAndEndsWhenTheProcessOutputEnds() throws Exception {
        final StringBuilder output = new StringBuilder();
        final CountDownLatch destroyed = new CountDownLatch(1);
        // The output arrives as GBK bytes, and the text only comes back unchanged if the thread
        // decodes it with a GBK-compatible charset.
        WindowsCMDResultThread thread = new WindowsCMDResultThread(
                new ByteArrayInputStream("驱动器 C 中的卷\r\n".getBytes("GBK")),
                new WindowsCMDResultThread.ConsoleOutputListener() {
                    public void onExceptionOccur(Exception e) {}
                    public void onConsoleResult(String result) { output.append(result); }
                },
                new WindowsCMDResultThread.WindowsCMDResultThreadStateListener() {
                    // The destroy callback is the result thread's only signal that it has ended,
                    // hence the latch.
                    public void onResultThreadDestroy() { destroyed.countDown(); }
                });
        thread.startExecute();
        assertTrue("the thread never ended", destroyed.await(5, TimeUnit.SECONDS));
        // The output, including its CRLF line end, must reach the listener unchanged.
        assertEquals("驱动器 C 中的卷\r\n", output.toString());
    }

    @Test
    public void theInputThreadForwardsEachLineAndEndsWhenTheConsoleInputEnds() throws Exception {
        InputStream console = System.in;
        // The scripted input replaces System.in, and the finally block puts the real console back
        // for later tests.
        System.setIn(new ByteArrayInputStream("dir\necho 1\n".getBytes("UTF-8")));
        try {
            final StringBuilder lines = new StringBuilder();
            WindowsCMDInputThread thread = new WindowsCMDInputThread(new WindowsCMDInputThread.ConsoleInputListener() {
                public void onConsoleInput(String value) { lines.append(value).append('|'); }
            });
            thread.startExecute();
            // join waits at most 5 s. isAlive then shows whether the thread stopped at the end of
            // input or is still blocked.
            thread.join(5000);
            assertTrue("the thread never ended", !thread.isAlive());
            // Each line reaches the listener once, without its newline.
            assertEquals("dir|echo 1|", lines.toString());
        } finally {
            System.setIn(console);
        }
    }
}
