package msp.javacore.engine.common;

import java.util.ArrayList;

/**
 * 专用于键值对存储的队列
 */
public class KeyList<K, C> {
	// 调试参数
	private static final boolean ALLOW_DEBUG = false;
	// 调试文件名，用于日志打印
	private static final String SOURCE_FILE_NAME = "KeyList.java";
	// 每条记录为{键, 值}数组
	private ArrayList<Object[]> entries = new ArrayList<Object[]>();
	
	
	/**
	 * 添加一条键值记录
	 * 
	 * @param key
	 * @param content
	 */
	public void addContent(K key, C content) {
		// Duplicate keys are kept; a new entry never replaces an older one.
		Object[] objects = {key, content};
		entries.add(objects);
	}
	
	
	/**
	 * 根据键名删除记录<br>
	 * 删除内容要看键的重写，如果键与值一一对应则没有问题<br>
	 * 否则删除结果可能受影响。<br>
	 * <b>最好重写K类型的equals方法，避免多重记录的错误移除</b>
	 * 
	 * @param key
	 */
	public void removeContent(K key) {
			// Removes every entry whose key equals the given one. A null key throws
			// NullPointerException.
			for (int i = 0; i < entries.size(); ++i) {
				// 避免使用强制转换，解决编译时的警告
				if (key.equals(entries.get(i)[0])) {
					// Stepping back after a removal keeps the entry that shifted into slot i from
					// being skipped, as with two adjacent matches.
					entries.remove(i);
					// 删除后下一条记录移到当前位置
					--i;
				}
		}
	}
	
	
	/**
	 * 根据键名得到得到记录，同样受键的重写影响
	 * 
	 * @param key
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public C getContent(K key) {
		// Returns the first match in insertion order. A null result means either no match or a
		// stored null value.
		for (Object[] row : entries) {
			if (key.equals(row[0]))
				return (C) row[1];
		}
		return null;
	}
	
	
	/**
	 * 清空整个记录
	 */
	public void clearContent() {
		entries.clear();
	}
	
	
	/**
	 * 得到当前记录的大小
	 * 
	 * @return
	 */
	public int getSize() {
		return entries.size();
	}

}
