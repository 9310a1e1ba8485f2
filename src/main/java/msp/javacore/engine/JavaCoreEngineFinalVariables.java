/*
 * Holds one engine-wide constant flag, with debug output switched off.
 */
package msp.javacore.engine;

public final class JavaCoreEngineFinalVariables {

	// 是否点亮调试信息
	public static final boolean ALLOW_DEBUG = false;
}
