/*
 * Computes the sum, average, maximum and minimum of a collection by mapping each element to a
 * double through the subclass's getValueToCalculate. The constructor stores the collection and
 * computes all four once into fields, which the get methods return. The calculate methods walk the
 * collection again on each call, so the two disagree if the collection changes after construction.
 */
package msp.javacore.engine.assistant;

import java.util.Collection;

/**
 * 数学助手，用于数据运算
 */
public abstract class MathAssistant<ListDataType> {
	
	// 求和结果
	private double sum = 0;
	// 平均值
	private double average = 0;
	// 最大值与最小值
	private double max = 0, min = 0;
	// 数据存储
	private Collection<ListDataType> items;
	
	
	/**
	 * 构造函数
	 * 
	 * @param list
	 */
	public MathAssistant(Collection<ListDataType> list) {
		items = list;
		computeStatistics();
	}

	
	/**
	 * private类型的计算函数，计算求和、平均、最大、最小结果
	 */
	private void computeStatistics() {
		// The first value replaces these starting bounds. On an empty collection they stay, so
		// getMax returns Integer.MIN_VALUE and getMin Integer.MAX_VALUE, the same as the calculate
		// methods.
		double localSum = 0, localMax = Integer.MIN_VALUE, localMin = Integer.MAX_VALUE;
		boolean first = true;
		
		for (ListDataType item : items) {
			double value = getValueToCalculate(item);
			localSum += value;
			// Example: the values -5 then 3 give a max of -5 after the first step, then 3.
			localMax = first ? value : Math.max(localMax, value);
			localMin = first ? value : Math.min(localMin, value);
			first = false;
		}
		
		sum = localSum;
		max = localMax;
		min = localMin;
		average = averageOf(sum);
	}


	/**
	 * 求和
	 * 
	 * @return
	 */
	public double calculateSum() {
		double sum = 0;
		
		for (ListDataType item : items)
			sum += getValueToCalculate(item);
		
		return sum;
	}
	
	
	/**
	 * 求平均值
	 * 
	 * @return
	 */
	public double calculateAverage() {
		return calculateSum() / items.size();
	}
	
	
	/**
	 * private类型的计算函数，用于计算平均数
	 * 
	 * @param sum
	 * @return
	 */
	private double averageOf(double sum) {
		// For an empty collection this is 0.0 / 0, which is NaN.
		return sum / items.size();
	}
	
	
	/**
	 * 求最大值
	 * 
	 * @return
	 */
	public double calculateMax() {
		double max = items.isEmpty() ? Integer.MIN_VALUE : Double.NEGATIVE_INFINITY;
		for (ListDataType item : items)
			max = Math.max(max, getValueToCalculate(item));
		return max;
	}
	
	
	/**
	 * 求最小值
	 * 
	 * @return
	 */
	public double calculateMin() {
		double min = items.isEmpty() ? Integer.MAX_VALUE : Double.POSITIVE_INFINITY;
		for (ListDataType item : items)
			min = Math.min(min, getValueToCalculate(item));
		return min;
	}

	
	public double getSum() {
		return sum;
	}
	
	
	public double getAverage() {
		return average;
	}
	
	
	public double getMax() {
		return max;
	}
	
	
	public double getMin() {
		return min;
	}

	
	/**
	 * 获取单项元素，需要子类覆盖实现<br>
	 * 即：必须确定得到的元素是哪种可以转为double型的数据
	 * 
	 * @param item
	 * @return
	 */
	protected abstract double getValueToCalculate(ListDataType item);
}
