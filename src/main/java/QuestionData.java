/**
 * Syllables, lookup keys and predictions for the question program.
 */
public final class QuestionData {

/** Syllables stored in row major order */
String[] syllables;
/**
 * Nine keys, each compared whole against the syllable chain that computePrediction builds. The
 * first equal key picks the answer, and no match gives the Error text.
 */
String[] lookupKeys;
/**
 * Answers kept in the same order as lookupKeys, since predictions[x] is shown when lookupKeys[x]
 * matches, so the two arrays must stay aligned.
 */
String[] predictions;

	/**
	 * computePrediction builds a new instance for each prediction, so these arrays are filled
	 * again every time.
	 */
	public QuestionData() {
		// computePrediction joins every ninth entry from chosenIndex up to index 224, then wraps
		// past 225 to the start, so each entry's position decides which key is formed. With
		// chosenIndex 10 it takes 10, 19 and so on up to 217; it then wraps to index 1 and puts
		// that entry first, giving 1, 10, 19 and so on.
		syllables = new String [] { "su", "pra", "u", "bi", "ho", "mu", "g", "w", "su", "nu", "bi", "dh", "dhi", "i", "d", "r", "ru", "ph", "si", "si",
			"ren", "bs", "hai", "mn", "l", "n", "l", "y", "n", "an", "suj", "so", "g", "su", "ku", "m", "s", "g", "t", "n", "e", "l", "dha", "be",
			"no", "ty", "r", "n", "ku", "jo", "m", "re", "r", "r", "a", "ki", "ho", "sn", "ra", "y", "pu", "su", "th", "se", "je", "i", "g", "m*",
			"sn", "k", "re", "ho", "s", "s", "n", "t", "r", "t", "r", "s", "i", "h", "b", "b", "p", "chi", "s", "y", "s", "tu", "m", "ka", "a", "r",
			"r", "ma", "me", "mi", "mha", "a", "ja", "huu", "hon", "a", "juu", "ta", "ra", "re", "re", "hri", "ka", "ph", "kha", "je", "e", "r",
			"ra", "pu", "d", "l", "ni", "ko", "me", "go", "n", "m", "j", "y", "ne", "mni", "k", "j", "p", "s", "l", "hi", "ra", "m", "s", "ri", 
			"g", "d", "n", "sh", "m", "khi", "je", "mni", "t", "jn", "sin", "su", "n", "n", "koo", "me", "j", "r", "g", "dhu", "kh", "su", "ka", 
			"s", "r", "gu", "k", "m", "a", "dh", "ne", "m", "l", "a", "n", "b", "ti", "n", "re", "bh", "na", "pu", "w", "a", "da", "r", "l", "ka",
			"ae", "tu", "r", "n", "nu", "v", "th", "se", "h", "su", "mh", "ra", "r", "s", "hin", "r", "t", "n", "sh", 
			"a", "ja", "a", "r", "sa", "a", "la", "dhi", "a", "ri", "j", "huu", "hen", "sha", "juu", "e", "ra", "re"
		};

		lookupKeys = new String[] {
				"sunusiystyaseshmarepujhimnkamnatumhari", "prabisingrkijesbkajahridyrakhikooslpurrajaj",
				"udhrenantnhoinbahuukalnemjemerawnrahuu", "bidhibssujnkusngtprhonphnimnismnijgunanusrhen",
				"mudmnglmysntsmajuujemejgjngmtirthrajuu", "grlsudharepukrymetaegopdsindhuanlsetlae",
				"wrunkubersuressmirarnsnsukhdhrekahndhira", "suphlmnorthhoitumhareramlshnsunebhaesushare",
				"hoihaisoejoram*rchirakhakokritrkbdavhinsasha"
		};

		predictions = new String[] {
				"Nice Question...Success is waiting",
				"Take the name of God and start your work...Success will be there",
				"Completion of work is doubted",
				"Leave the companion ship of bad and mean people...Completion of work is doubted",
				"Nice Question...Success is waiting",
				"Nice Question...Success is waiting",
				"Completion of work is doubted",
				"Excellent Question...You will get Success",
				"Completion of work is doubted...Leave rest to God"
		};

	}

}
