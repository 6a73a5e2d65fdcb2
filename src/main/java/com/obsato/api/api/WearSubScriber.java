/*
 * Abstract subscriber over BaseBean results whose next and error hooks do nothing; subclasses
 * supply onCallback.
 */
package com.obsato.api.api;

import com.obsato.api.model.BaseBean;

abstract class WearSubScriber<T extends BaseBean> extends SimpleSubscriber<T> {
	@Override
	protected void _onNext(T t) {

	}

	@Override
	protected void _onError(String message) {

	}

	abstract void onCallback(T t);
}
