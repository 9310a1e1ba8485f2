package msp.javacore.engine.common;

/**
 * 反射助手，可以运用反射来进行一些常见的Java变量的获取<br>
 * 一般应用于无法直接获取的依赖外部类而存在的类变量中<br>
 */
public final class ReflectHelper {

	/**
	 * Reflect to get static integer from a specified class.
	 * 
	 * @param className  fully class name
	 * @param fieldName  integer field name
	 */
	public static Integer getReflectStaticInt(String className, String fieldName) {
		Integer toReturn = null;

		try {
			// The class needs an accessible no-argument constructor, because an instance is
			// created even though the field is read as static. The field must be public, since
			// getField finds only public fields.
			Class<?> clazz = Class.forName(className);
			Object obj = clazz.newInstance();
			// The value is parsed from its string form. A NumberFormatException is not caught;
			// every caught failure returns null.
			toReturn = Integer.parseInt(clazz.getField(fieldName).get(obj)
					.toString());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		return toReturn;
	}
	
	
	/**
	 * Reflect to get static integer array from a specified class.
	 * 
	 * @param className  fully class name
	 * @param fieldName  integer array field name
	 */
	public static int[] getReflectStaticIntArray(String className, String fieldName) {
		int[] toReturn = null;
		
		try {
			Class<?> clazz = Class.forName(className);
			Object obj = clazz.newInstance();
			// Returns the array object held by the field, not a copy. A field that is not int[]
			// throws ClassCastException.
			toReturn = (int[]) (clazz.getField(fieldName).get(obj));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			toReturn = null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			toReturn = null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			toReturn = null;
		} catch (SecurityException e) {
			e.printStackTrace();
			toReturn = null;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			toReturn = null;
		}
		
		return toReturn;
	}

}
