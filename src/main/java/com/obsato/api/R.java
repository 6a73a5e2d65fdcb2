package com.obsato.api;

public final class R {

	private R() {
	}

}
