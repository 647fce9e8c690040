package com.quamemex.fq.main.video.dao;

import java.util.List;

/**
 * 基础数据存取接口.
 */
public interface AliVodBaseDao<E,K> {

	/**
	 * 以K查询E.
	 * @param id
	 * @return
	 */
	public E selectById(K id);

	/**
	 * 查询所有E.
	 * @return
	 */
	public List<E> selectAll();

	/**
	 * 保存E.
	 * @param data
	 */
	public E doSave(E data);

	/**
	 * 保存或更新E.
	 * @param data
	 */
	public E doSaveOrUpdate(E data);

	/**
	 * 更新对象.
	 * @param data
	 * @return
	 */
	public E doUpdate(E data);

	/**
	 * 更新对象.
	 * @param datas
	 */
	public void doUpdate(List<E> datas);

	/**
	 * 保存List<E>.
	 * @param dataList
	 */
	public void doSave(List<E> dataList);

	/**
	 * 删除E.
	 * @param data
	 */
	public boolean doDel(E data);

	/**
	 * 删除List<E>.
	 * @param dataList
	 */
	public boolean doDel(List<E> dataList);

	/**
	 * 清除所有数据.
	 * @return
	 */
	public boolean clean();
}
