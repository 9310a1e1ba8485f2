/*
 * Checks ConsoleInputHelper's number getters against scripted console input. Each read runs on a
 * single-thread executor with a 5 s limit, so a getter that waits forever fails with a timeout
 * instead of hanging the run.
 */
package msp.javacore.engine.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ConsoleInputHelperTest {

    /** Reads one number from a helper over the given console input, giving up after 5 s. */
    private static Object read(String input, final String kind) throws Exception {
        InputStream console = System.in;
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        final ConsoleInputHelper helper;
        try {
            // System.in is replaced only while the helper is built and is restored straight away.
            // The reads below see the scripted input only because the helper takes the stream at
            // construction.
            helper = new ConsoleInputHelper();
        } finally {
            System.setIn(console);
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(new Callable<Object>() {
                public Object call() {
                    if ("int".equals(kind)) return helper.getIntInput();
                    if ("long".equals(kind)) return helper.getLongInput();
                    if ("double".equals(kind)) return helper.getDoubleInput();
                    return helper.getFloatInput();
                }
            }).get(5, TimeUnit.SECONDS);
        } finally {
            // shutdownNow interrupts a read that is still waiting after a timeout.
            executor.shutdownNow();
        }
    }

    /** A wrong line is asked for again; where the input ends instead, each number getter stops. */
    @Test
    public void numberGettersRetryAWrongLineAndStopAtTheEndOfInput() throws Exception {
        // The line "twelve" is rejected and the next line is read, giving 12. assertEquals
        // compares it against the boxed result.
        assertEquals(12, read("twelve\n12\n", "int"));
        for (String kind : new String[] {"int", "long", "double", "float"}) {
            try {
                // After the bad line there is no more input, so the getter's retry reaches the end
                // of the stream.
                read("x\n", kind);
                fail(kind + " returned at the end of input");
            } catch (java.util.concurrent.ExecutionException e) {
                // The getter's exception arrives wrapped in ExecutionException, and its cause must
                // be NoSuchElementException. The kind name labels which getter failed.
                assertEquals(kind, NoSuchElementException.class, e.getCause().getClass());
            }
        }
    }
}
