package com.bravaRa.view.presenter;

/**
 * 流程控制器基类
 */
public abstract class TgBasePresenter<V> {

	public void attachView(Object view) {
	}

	public void detachView() {
	}
}
