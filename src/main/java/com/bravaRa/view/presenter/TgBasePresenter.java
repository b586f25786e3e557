package com.bravaRa.view.presenter;

/**
 * 流程控制器基类
 */
public abstract class TgBasePresenter<V> {

	protected Object view;

	public void attachView(Object view) {
		this.view = view;
	}

	public void detachView() {
		view = null;
	}
}
