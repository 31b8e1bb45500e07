package brisara;

/**
 * サービスコード表（名前と単位数）の共通インターフェイス
 */
public interface ServiceCodeIF {
	/** サービスコードから名前を取得する。未知のコードは "" */
	String getName(String code);

	/** サービスコードから単位数を取得する。未知のコードは 0 */
	int getTanisuu(String code);
}
