/*
 * Builds one child view per data item through an AutoWrapViewCreator and lets AutoWrapLayout
 * arrange them in wrapping rows. init stores the creator before handing over the list, since
 * setDataList only creates views while a creator is set.
 */
package notready.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * 自动换行的gridView
 */
public class AutoWrapGridView<DataType> extends AutoWrapLayout
{
	private ArrayList<DataType> dataList = new ArrayList<DataType>();
	private AutoWrapViewCreator<DataType> viewCreator;

	public AutoWrapGridView(Context context)
	{
		super(context);
	}
	
	public void init(ArrayList<DataType> dataList,AutoWrapViewCreator<DataType>viewCreator)
	{
		this.viewCreator = viewCreator;
		this.setDataList(dataList);
	}

	public ArrayList<DataType> getDataList()
	{
		return dataList;
	}

	/**
	 * 设置数据集
	 * 
	 * @param dataList
	 */
	public void setDataList(ArrayList<DataType> dataList)
	{
		// Drops every existing child first, so each call rebuilds the whole set; a null list fails
		// on size(), and with no creator the layout stays empty.
		this.dataList = dataList;
		this.removeAllViews();

		for (int i = 0; i < dataList.size(); i++)
		{
			DataType dataItem = dataList.get(i);
			if (viewCreator != null)
			{
				addView(viewCreator.onViewCreate(dataItem, i));
			}
		}
	}
	
	/**
	 * 控件创建/填充接口
	 * 
	 * @param <DataType>
	 */
	public interface AutoWrapViewCreator<DataType>
	{
		View onViewCreate(DataType dataItem,int position);
	}
}
