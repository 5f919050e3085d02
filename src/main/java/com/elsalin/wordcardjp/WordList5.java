package com.elsalin.wordcardjp;

/**
 * Vocabulary set of JLPT N1 words that only fills the inherited array field, read the same way as
 * every other WordList.
 */
public class WordList5 extends WordList {
	/**
	 * All data is set up in the constructor, so each new WordList5 builds its own fresh array.
	 */
	public WordList5() {
		// Flat triples of kana reading, written form and Chinese meaning; the written form is empty
		// for katakana and kana-only words.
		array = new String[]{"あっとう","圧倒","壓倒",
		"いぎ","意義","意義",
		"いこう","意向","意向",
		"うちわけ","内訳","明細",
		"えんかつ","円滑","順利",
		"おびただしい","夥しい","大量的",
		"かいじょ","解除","解除",
		"かくさ","格差","差距",
		"がいとう","該当","符合",
		"きょうじゅ","享受","享受",
		"けねん","懸念","擔憂",
		"こうけん","貢献","貢獻",
		"こだわる","","講究",
		"さっかく","錯覚","錯覺",
		"しっと","嫉妬","嫉妒",
		"すいしん","推進","推動",
		"せつじつ","切実","迫切",
		"そくしん","促進","促進",
		"たずさわる","携わる","從事",
		"ちくせき","蓄積","累積",
		"つちかう","培う","培養",
		"ていさい","体裁","體面",
		"ないし","乃至","或者",
		"ねばりづよい","粘り強い","有毅力的",
		"はあく","把握","掌握",
		"ふまえる","踏まえる","根據",
		"まぎらわしい","紛らわしい","容易混淆的",
		"めど","目処","眉目",
		"ゆうずう","融通","通融",
		"りょうしょう","了承","諒解",
		"ノルマ","","工作定額"};
	}
}
