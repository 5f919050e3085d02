package com.elsalin.wordcardjp;

/**
 * Vocabulary set of JLPT N3 words that only fills the inherited array field, read the same way as
 * every other WordList.
 */
public class WordList3 extends WordList {
	/**
	 * All data is set up in the constructor, so each new WordList3 builds its own fresh array.
	 */
	public WordList3() {
		// Flat triples of kana reading, written form and Chinese meaning; the written form is empty
		// for katakana and kana-only words.
		array = new String[]{"あいかわらず","相変わらず","依舊",
		"あきらめる","諦める","放棄",
		"あずける","預ける","寄放",
		"あたえる","与える","給予",
		"あつまる","集まる","聚集",
		"いきなり","","突然",
		"いっぱん","一般","一般",
		"うしなう","失う","失去",
		"うたがう","疑う","懷疑",
		"えいきょう","影響","影響",
		"おそらく","恐らく","恐怕",
		"かいけつ","解決","解決",
		"かくにん","確認","確認",
		"かんじょう","感情","感情",
		"きかい","機会","機會",
		"きたい","期待","期待",
		"きょうりょく","協力","協力",
		"けいけん","経験","經驗",
		"こうか","効果","效果",
		"しかた","仕方","方法",
		"しぜん","自然","自然",
		"じつは","実は","其實",
		"しょうらい","将来","將來",
		"せいかく","性格","性格",
		"たしか","確か","確實",
		"ちがい","違い","差異",
		"つたえる","伝える","傳達",
		"とうとう","","終於",
		"なやむ","悩む","煩惱",
		"ふあん","不安","不安",
		"まもる","守る","保護",
		"よろこぶ","喜ぶ","高興",
		"スケジュール","","行程"};
	}
}
