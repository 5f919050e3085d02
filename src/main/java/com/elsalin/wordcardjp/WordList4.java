package com.elsalin.wordcardjp;

/**
 * Vocabulary set of JLPT N2 words that only fills the inherited array field, read the same way as
 * every other WordList.
 */
public class WordList4 extends WordList {
	/**
	 * All data is set up in the constructor, so each new WordList4 builds its own fresh array.
	 */
	public WordList4() {
		// Flat triples of kana reading, written form and Chinese meaning; the written form is empty
		// for katakana and kana-only words.
		array = new String[]{"あいまい","曖昧","含糊",
		"あわただしい","慌ただしい","匆忙的",
		"いちおう","一応","姑且",
		"うばう","奪う","奪取",
		"えんき","延期","延期",
		"おおげさ","大げさ","誇張",
		"かいぜん","改善","改善",
		"かんそく","観測","觀測",
		"きのう","機能","功能",
		"ぎろん","議論","議論",
		"くふう","工夫","設法",
		"けいこう","傾向","傾向",
		"こうりつ","効率","效率",
		"さいよう","採用","錄用",
		"しげき","刺激","刺激",
		"じゅうなん","柔軟","柔軟",
		"すなお","素直","坦率",
		"せっきょくてき","積極的","積極的",
		"ぞくする","属する","屬於",
		"たいさく","対策","對策",
		"つうやく","通訳","口譯",
		"てきど","適度","適度",
		"ないしょ","内緒","秘密",
		"にぶい","鈍い","遲鈍的",
		"はんえい","反映","反映",
		"ひてい","否定","否定",
		"ぶんせき","分析","分析",
		"ほしょう","保証","保證",
		"ゆだん","油断","大意",
		"リサイクル","","回收"};
	}
}
