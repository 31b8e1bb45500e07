/*
 * getInstance creates one shared instance on its first call and returns that object afterwards;
 * neither lookup reads the code argument.
 */
package brisara.r01;

import brisara.ServiceCodeIF;

/**
 * r01月　就労移行支援
 * この種類のサービスコード表はこのソースに含まれないため、どのコードも未知のコードとして
 * 名前 "" と単位数 0 を答える。
 */
public class Map43 implements ServiceCodeIF {

	static ServiceCodeIF codeIf = null;

	public static ServiceCodeIF getInstance() {
		if (codeIf == null) {
			codeIf = new Map43();
		}
		return codeIf;
	}

	@Override
	public String getName(String cd) {
		return "";
	}

	@Override
	public int getTanisuu(String cd) {
		return 0;
	}
}
