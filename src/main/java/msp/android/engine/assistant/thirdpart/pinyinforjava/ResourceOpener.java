/*
 * Wraps a classpath resource, looked up relative to this class, in a buffered stream.
 */
package msp.android.engine.assistant.thirdpart.pinyinforjava;

import java.io.BufferedInputStream;

class ResourceOpener {

    static BufferedInputStream openResource(String path) {
        return new BufferedInputStream(ResourceOpener.class.getResourceAsStream(path));
    }
}
