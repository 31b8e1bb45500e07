/*
 * Keeps a fixed table that maps six-digit service code strings to a name and a unit count, and
 * answers name and unit-count lookups on it through the two ServiceCodeIF methods. The table lives
 * in the static field map and is filled in one pass by init1. getName and getTanisuu each call
 * init first, and init runs init1 only while the static flag done is false, so the first lookup
 * builds the table and later lookups reuse it. getInstance hands out one shared instance, but map
 * and done are static, so any instance sees the same table. An unknown code gives an empty name
 * and a unit count of 0, and entries stored with a name but no unit count also give 0.
 */
package brisara.r01;

import java.util.HashMap;
import java.util.Map;

import brisara.ServiceCodeIF;

/**
 * Implements ServiceCodeIF purely by lookup and holds no per-instance fields, so every method
 * works on the static fields below whichever instance it is called on.
 */
public class Map24 implements ServiceCodeIF
{
    // サービスコード -> { 名称, 単位数 }
    public static Map<String,String[]> map;

    /**
     * Set to true by init after the first build, so that later lookups skip init1. init1 neither
     * reads nor sets it, so calling init1 directly rebuilds the table and leaves this flag as it
     * was.
     */
    static boolean done = false;
    /**
     * The cached object that getInstance returns; it is null until the first getInstance call.
     */
    static ServiceCodeIF codeIf = null;


    /**
     * Creates the object on the first call and returns that same object on every later call. The
     * table is not built here: it is built by the first getName or getTanisuu call on any
     * instance.
     */
    public static ServiceCodeIF getInstance()
    {
    	if (codeIf == null)
    	{
        	codeIf = new Map24();
    	}
    	return codeIf;
    }

    /**
     * Returns slot 0 of the entry stored under the exact code string, or an empty string when
     * there is no entry. A null code also gives an empty string, because HashMap.get(null) finds
     * no entry in this table. For example, getName("241111") returns 福祉短期入所Ⅰ６ and
     * getName("999999") returns "". The match is on the exact string, so a code with surrounding
     * spaces or a different digit count finds nothing.
     */
    @Override
    public String getName(String code)
    {
    	// Builds the table on first use. Without this call, map could still be null and the get
    	// below would throw NullPointerException.
    	init();
    	String[] values;

    	values = map.get(code);
    	// An unknown code yields "" rather than null, so callers can print or concatenate the
    	// result without checking for null.
    	if ( values == null ) return "";

    	return values[0];
    }

    /**
     * Parses slot 1 of the entry as a decimal int. An unknown code, a slot 1 that was never set,
     * or text that is not an integer all give 0, so a result of 0 cannot tell an unknown code from
     * an entry with no unit count. For example, "241111" yields 902, "246811" yields 15, and
     * "246720" yields 0 because only its name was stored.
     */
    @Override
    public int getTanisuu(String code)
    {
    	// Builds the table on first use, as getName does; whichever of the two methods runs first
    	// is the one that triggers the build.
    	init();
    	String[] values;

    	// The try covers both the lookup and the parse. Integer.parseInt throws
    	// NumberFormatException when given null, and that is how the name-only entries at the end
    	// of init1 come out as 0.
    	try
    	{
    		values = map.get(code);
    		// An unknown code returns 0 here without reaching the parse.
    		if ( values == null ) return 0;

    		// Slot 1 holds plain digits such as "902". Surrounding spaces or any other non-digit
    		// text would make parseInt throw, and the catch below would return 0.
    		return Integer.parseInt(values[1]);
    	}
    	catch(Exception ex)
    	{
    		// Any exception raised inside the try, not only a parse failure, becomes 0, so once
    		// the table is built this method does not pass an exception to its caller.
    		return 0;
    	}
    }

    /**
     * Builds the table at most once through this path. The first call runs init1 and then sets
     * done, and every later call finds done true and returns without doing any work.
     */
    public void init()
    {
    	if (! done )
    	{
    		init1();
    	}
    	// Set only after init1 returns, so done becomes true only once every put in init1 has run.
    	done = true;
    }


    /**
     * Creates a new HashMap and fills it one entry at a time. Each entry first puts an empty
     * two-slot array under its code, then writes the name into slot 0 and, for most entries, the
     * unit count as a decimal string into slot 1. Calling it again discards the old map and builds
     * an equal one. The order of the puts does not affect lookups, since a HashMap keeps no order.
     */
    public static void init1()
    {
        // A new map is created on every call, so anything still holding the earlier map keeps the
        // earlier contents.
        map   = new HashMap<String,String[]>();
        // Reused as the key for each put and for the two get calls after it, so every block must
        // assign it before its put.
        String code;

    	// Every block below follows three steps: put stores a fresh array of two nulls under code,
    	// and then two map.get(code) calls fetch that same array and fill its slots. The put has
    	// to come first; without it, map.get returns null and the slot assignment throws
    	// NullPointerException. If a code were put a second time, the second array would replace
    	// the first.
    	code = "241111";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６";
    	// The unit count is stored as a string, not an int. getTanisuu parses it on every call, so
    	// it must be plain decimal digits or the lookup yields 0.
    	map.get(code)[1] = "902";

        // The ・拘減 entry is 5 below the entry before it: 902 - 5 = 897. The ・大規模減算 pair in this
        // group has the same gap, 812 - 5 = 807. Nothing in the code keeps these pairs in step, so
        // when one value changes, the other has to be changed by hand.
        code = "241151";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・拘減";
    	map.get(code)[1] = "897";

        // 812 matches 902 × 0.9 = 811.8, rounded to the nearest whole number. The table holds
        // these rounded figures directly; no code here computes them from the base entry.
        code = "241152";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・大規模減算";
    	map.get(code)[1] = "812";

        code = "241153";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・大規模減算・拘減";
    	map.get(code)[1] = "807";

        // The Ⅰ５ group has the same layout with base 766: 761 is 5 below it, 689 matches 766 × 0.9
        // = 689.4 rounded, and 684 is 5 below 689. Its codes run 241112 and then 241154 to 241156,
        // so they are not consecutive, and a related entry cannot be found by adding to a code.
        code = "241112";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５";
    	map.get(code)[1] = "766";

        code = "241154";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・拘減";
    	map.get(code)[1] = "761";

        code = "241155";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・大規模減算";
    	map.get(code)[1] = "689";

        code = "241156";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・大規模減算・拘減";
    	map.get(code)[1] = "684";

        // Ⅰ４ group: 633, then 628 (633 - 5), then 570 (633 × 0.9 = 569.7, rounded up), then 565
        // (570 - 5).
        code = "241113";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４";
    	map.get(code)[1] = "633";

        code = "241157";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・拘減";
    	map.get(code)[1] = "628";

        code = "241158";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・大規模減算";
    	map.get(code)[1] = "570";

        code = "241159";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・大規模減算・拘減";
    	map.get(code)[1] = "565";

        // Ⅰ３ group: 569 and 564, then 512 from 569 × 0.9 = 512.1 rounded down, then 507.
        code = "241114";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３";
    	map.get(code)[1] = "569";

        code = "241160";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・拘減";
    	map.get(code)[1] = "564";

        code = "241161";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・大規模減算";
    	map.get(code)[1] = "512";

        code = "241162";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・大規模減算・拘減";
    	map.get(code)[1] = "507";

        // Ⅰ２ group: 497 and 492, then 447 from 497 × 0.9 = 447.3, then 442. The same four values
        // appear again under the Ⅲ１ codes 241123 and 241187 to 241189.
        code = "241115";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２";
    	map.get(code)[1] = "497";

        code = "241163";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・拘減";
    	map.get(code)[1] = "492";

        code = "241164";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・大規模減算";
    	map.get(code)[1] = "447";

        code = "241165";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・大規模減算・拘減";
    	map.get(code)[1] = "442";

        // The Ⅱ groups begin here. Their base codes are 24113x, and their variant codes continue
        // from 241166. Ⅱ６: 588 and 583, then 529 from 588 × 0.9 = 529.2, then 524.
        code = "241131";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６";
    	map.get(code)[1] = "588";

        code = "241166";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・拘減";
    	map.get(code)[1] = "583";

        code = "241167";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・大規模減算";
    	map.get(code)[1] = "529";

        code = "241168";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・大規模減算・拘減";
    	map.get(code)[1] = "524";

        // Ⅱ５: 515 × 0.9 = 463.5, and the stored 464 shows that a half is rounded up here. 510 and
        // 459 are each 5 below their partner. The Ⅳ３ codes reuse these four values.
        code = "241132";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５";
    	map.get(code)[1] = "515";

        code = "241169";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・拘減";
    	map.get(code)[1] = "510";

        code = "241170";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・大規模減算";
    	map.get(code)[1] = "464";

        code = "241171";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・大規模減算・拘減";
    	map.get(code)[1] = "459";

        // Ⅱ４: 310 × 0.9 = 279 exactly, so 279 needs no rounding. 305 and 274 follow the minus-5
        // pattern.
        code = "241133";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４";
    	map.get(code)[1] = "310";

        code = "241172";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・拘減";
    	map.get(code)[1] = "305";

        code = "241173";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・大規模減算";
    	map.get(code)[1] = "279";

        code = "241174";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・大規模減算・拘減";
    	map.get(code)[1] = "274";

        // Ⅱ３: 234, 229, 211 (234 × 0.9 = 210.6) and 206. The base value 234 also appears later
        // under 241921 and 241313, with different names.
        code = "241134";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３";
    	map.get(code)[1] = "234";

        code = "241175";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・拘減";
    	map.get(code)[1] = "229";

        code = "241176";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・大規模減算";
    	map.get(code)[1] = "211";

        code = "241177";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・大規模減算・拘減";
    	map.get(code)[1] = "206";

        // Ⅱ２ closes the Ⅱ series: 168, 163, 151 (168 × 0.9 = 151.2) and 146. The Ⅳ１ group later
        // stores these same four values.
        code = "241135";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２";
    	map.get(code)[1] = "168";

        code = "241178";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・拘減";
    	map.get(code)[1] = "163";

        code = "241179";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・大規模減算";
    	map.get(code)[1] = "151";

        code = "241180";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・大規模減算・拘減";
    	map.get(code)[1] = "146";

        // The Ⅲ series has three groups, Ⅲ３ down to Ⅲ１, where Ⅰ and Ⅱ each have five. Ⅲ３ holds
        // 766, 761, 689 and 684, the same as Ⅰ５, so getTanisuu returns the same number for 241112
        // and 241121, while getName tells the two apart.
        code = "241121";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３";
    	map.get(code)[1] = "766";

        code = "241181";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・拘減";
    	map.get(code)[1] = "761";

        code = "241182";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・大規模減算";
    	map.get(code)[1] = "689";

        code = "241183";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・大規模減算・拘減";
    	map.get(code)[1] = "684";

        // Ⅲ２ is the only Ⅲ group with values of its own: 601, 596, 541 (601 × 0.9 = 540.9) and
        // 536.
        code = "241122";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２";
    	map.get(code)[1] = "601";

        code = "241184";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・拘減";
    	map.get(code)[1] = "596";

        code = "241185";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・大規模減算";
    	map.get(code)[1] = "541";

        code = "241186";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・大規模減算・拘減";
    	map.get(code)[1] = "536";

        // Ⅲ１ repeats the Ⅰ２ values 497, 492, 447 and 442 under new codes. Each code has its own
        // array, so changing one copy leaves the other unchanged.
        code = "241123";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１";
    	map.get(code)[1] = "497";

        code = "241187";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・拘減";
    	map.get(code)[1] = "492";

        code = "241188";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・大規模減算";
    	map.get(code)[1] = "447";

        code = "241189";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・大規模減算・拘減";
    	map.get(code)[1] = "442";

        // Ⅳ３ repeats the Ⅱ５ values 515, 510, 464 and 459.
        code = "241141";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３";
    	map.get(code)[1] = "515";

        code = "241190";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・拘減";
    	map.get(code)[1] = "510";

        code = "241191";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・大規模減算";
    	map.get(code)[1] = "464";

        code = "241192";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・大規模減算・拘減";
    	map.get(code)[1] = "459";

        // Ⅳ２ has values of its own: 272, 267, 245 (272 × 0.9 = 244.8) and 240.
        code = "241142";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２";
    	map.get(code)[1] = "272";

        code = "241193";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・拘減";
    	map.get(code)[1] = "267";

        code = "241194";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・大規模減算";
    	map.get(code)[1] = "245";

        code = "241195";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・大規模減算・拘減";
    	map.get(code)[1] = "240";

        // Ⅳ１ ends the 福祉短期入所 groups, using the Ⅱ２ values 168, 163, 151 and 146.
        code = "241143";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１";
    	map.get(code)[1] = "168";

        code = "241196";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・拘減";
    	map.get(code)[1] = "163";

        code = "241197";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・大規模減算";
    	map.get(code)[1] = "151";

        code = "241198";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・大規模減算・拘減";
    	map.get(code)[1] = "146";

        // The 福祉強化短期入所 groups take codes from 241801 upward, four consecutive codes per group. Ⅰ６
        // stores 1103, which is 201 more than the matching 福祉短期入所 base of 902, followed by 1098,
        // 993 (1103 × 0.9 = 992.7) and 988. This is the first four-digit unit count; parseInt
        // treats it the same as shorter ones.
        code = "241801";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６";
    	map.get(code)[1] = "1103";

        code = "241802";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・拘減";
    	map.get(code)[1] = "1098";

        code = "241803";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・大規模減算";
    	map.get(code)[1] = "993";

        code = "241804";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・大規模減算・拘減";
    	map.get(code)[1] = "988";

        // Ⅰ５: 968 and 963, then 871 from 968 × 0.9 = 871.2, then 866. The Ⅲ３ group at 241841 to
        // 241844 reuses these values.
        code = "241805";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５";
    	map.get(code)[1] = "968";

        code = "241806";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・拘減";
    	map.get(code)[1] = "963";

        code = "241807";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・大規模減算";
    	map.get(code)[1] = "871";

        code = "241808";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・大規模減算・拘減";
    	map.get(code)[1] = "866";

        // Ⅰ４: 834, 829, 751 (834 × 0.9 = 750.6) and 746.
        code = "241809";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４";
    	map.get(code)[1] = "834";

        code = "241810";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・拘減";
    	map.get(code)[1] = "829";

        code = "241811";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・大規模減算";
    	map.get(code)[1] = "751";

        code = "241812";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・大規模減算・拘減";
    	map.get(code)[1] = "746";

        // Ⅰ３: 771, 766, 694 (771 × 0.9 = 693.9) and 689. The unit count 766 here equals the
        // 福祉短期入所Ⅰ５ base. Lookups go by code, so repeated values never clash.
        code = "241813";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３";
    	map.get(code)[1] = "771";

        code = "241814";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・拘減";
    	map.get(code)[1] = "766";

        code = "241815";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・大規模減算";
    	map.get(code)[1] = "694";

        code = "241816";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・大規模減算・拘減";
    	map.get(code)[1] = "689";

        // Ⅰ２: 699, 694, 629 (699 × 0.9 = 629.1) and 624. The Ⅲ１ group at 241849 to 241852 repeats
        // them.
        code = "241817";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２";
    	map.get(code)[1] = "699";

        code = "241818";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・拘減";
    	map.get(code)[1] = "694";

        code = "241819";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・大規模減算";
    	map.get(code)[1] = "629";

        code = "241820";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・大規模減算・拘減";
    	map.get(code)[1] = "624";

        // Ⅱ６: 790 × 0.9 = 711 exactly, so the group reads 790, 785, 711 and 706.
        code = "241821";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６";
    	map.get(code)[1] = "790";

        code = "241822";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・拘減";
    	map.get(code)[1] = "785";

        code = "241823";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・大規模減算";
    	map.get(code)[1] = "711";

        code = "241824";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・大規模減算・拘減";
    	map.get(code)[1] = "706";

        // Ⅱ５: 718, 713, 646 (718 × 0.9 = 646.2) and 641. The Ⅳ３ group at 241853 reuses them.
        code = "241825";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５";
    	map.get(code)[1] = "718";

        code = "241826";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・拘減";
    	map.get(code)[1] = "713";

        code = "241827";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・大規模減算";
    	map.get(code)[1] = "646";

        code = "241828";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・大規模減算・拘減";
    	map.get(code)[1] = "641";

        // Ⅱ４: 512, 507, 461 (512 × 0.9 = 460.8) and 456.
        code = "241829";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４";
    	map.get(code)[1] = "512";

        code = "241830";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・拘減";
    	map.get(code)[1] = "507";

        code = "241831";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・大規模減算";
    	map.get(code)[1] = "461";

        code = "241832";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・大規模減算・拘減";
    	map.get(code)[1] = "456";

        // Ⅱ３: 437, 432, 393 (437 × 0.9 = 393.3) and 388.
        code = "241833";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３";
    	map.get(code)[1] = "437";

        code = "241834";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・拘減";
    	map.get(code)[1] = "432";

        code = "241835";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・大規模減算";
    	map.get(code)[1] = "393";

        code = "241836";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・大規模減算・拘減";
    	map.get(code)[1] = "388";

        // Ⅱ２: 369, 364, 332 (369 × 0.9 = 332.1) and 327. They are repeated under Ⅳ１ from 241861.
        code = "241837";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２";
    	map.get(code)[1] = "369";

        code = "241838";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・拘減";
    	map.get(code)[1] = "364";

        code = "241839";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・大規模減算";
    	map.get(code)[1] = "332";

        code = "241840";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・大規模減算・拘減";
    	map.get(code)[1] = "327";

        // Ⅲ３ repeats the Ⅰ５ numbers of this series: 968, 963, 871 and 866.
        code = "241841";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３";
    	map.get(code)[1] = "968";

        code = "241842";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・拘減";
    	map.get(code)[1] = "963";

        code = "241843";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・大規模減算";
    	map.get(code)[1] = "871";

        code = "241844";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・大規模減算・拘減";
    	map.get(code)[1] = "866";

        // Ⅲ２: 803, 798, 723 (803 × 0.9 = 722.7) and 718.
        code = "241845";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２";
    	map.get(code)[1] = "803";

        code = "241846";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・拘減";
    	map.get(code)[1] = "798";

        code = "241847";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・大規模減算";
    	map.get(code)[1] = "723";

        code = "241848";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・大規模減算・拘減";
    	map.get(code)[1] = "718";

        // Ⅲ１ repeats Ⅰ２: 699, 694, 629 and 624.
        code = "241849";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１";
    	map.get(code)[1] = "699";

        code = "241850";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・拘減";
    	map.get(code)[1] = "694";

        code = "241851";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・大規模減算";
    	map.get(code)[1] = "629";

        code = "241852";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・大規模減算・拘減";
    	map.get(code)[1] = "624";

        // Ⅳ３ repeats Ⅱ５: 718, 713, 646 and 641.
        code = "241853";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３";
    	map.get(code)[1] = "718";

        code = "241854";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・拘減";
    	map.get(code)[1] = "713";

        code = "241855";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・大規模減算";
    	map.get(code)[1] = "646";

        code = "241856";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・大規模減算・拘減";
    	map.get(code)[1] = "641";

        // Ⅳ２: 474, 469, 427 (474 × 0.9 = 426.6) and 422.
        code = "241857";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２";
    	map.get(code)[1] = "474";

        code = "241858";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・拘減";
    	map.get(code)[1] = "469";

        code = "241859";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・大規模減算";
    	map.get(code)[1] = "427";

        code = "241860";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・大規模減算・拘減";
    	map.get(code)[1] = "422";

        // Ⅳ１ repeats Ⅱ２ (369, 364, 332 and 327) and ends the 福祉強化短期入所 codes at 241864.
        code = "241861";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１";
    	map.get(code)[1] = "369";

        code = "241862";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・拘減";
    	map.get(code)[1] = "364";

        code = "241863";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・大規模減算";
    	map.get(code)[1] = "332";

        code = "241864";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・大規模減算・拘減";
    	map.get(code)[1] = "327";

        // The 医療 groups have no numbered subgrades, so each has only four entries. 医療短期入所Ⅰ: 2907,
        // 2902, 2616 (2907 × 0.9 = 2616.3) and 2611. These are the largest unit counts in the
        // table, still far inside the int range that getTanisuu returns.
        code = "241411";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ";
    	map.get(code)[1] = "2907";

        code = "241421";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・拘減";
    	map.get(code)[1] = "2902";

        code = "241422";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・大規模減算";
    	map.get(code)[1] = "2616";

        code = "241423";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・大規模減算・拘減";
    	map.get(code)[1] = "2611";

        // 医療短期入所Ⅱ: 2703, 2698, 2433 (2703 × 0.9 = 2432.7) and 2428.
        code = "241211";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ";
    	map.get(code)[1] = "2703";

        code = "241221";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・拘減";
    	map.get(code)[1] = "2698";

        code = "241222";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・大規模減算";
    	map.get(code)[1] = "2433";

        code = "241223";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・大規模減算・拘減";
    	map.get(code)[1] = "2428";

        // 医療短期入所Ⅲ: 1690, 1685, 1521 (1690 × 0.9 = 1521 exactly) and 1516.
        code = "241311";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ";
    	map.get(code)[1] = "1690";

        code = "241321";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・拘減";
    	map.get(code)[1] = "1685";

        code = "241322";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・大規模減算";
    	map.get(code)[1] = "1521";

        code = "241323";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・大規模減算・拘減";
    	map.get(code)[1] = "1516";

        // 医療特定短期入所Ⅰ: 2785 × 0.9 = 2506.5 is stored as 2507, another case of a half rounded up.
        // 2780 and 2502 keep the minus-5 gap.
        code = "241412";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ";
    	map.get(code)[1] = "2785";

        code = "241431";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・拘減";
    	map.get(code)[1] = "2780";

        code = "241432";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・大規模減算";
    	map.get(code)[1] = "2507";

        code = "241433";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・大規模減算・拘減";
    	map.get(code)[1] = "2502";

        // 医療特定短期入所Ⅱ: 2571, 2566, 2314 (2571 × 0.9 = 2313.9) and 2309.
        code = "241212";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ";
    	map.get(code)[1] = "2571";

        code = "241231";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・拘減";
    	map.get(code)[1] = "2566";

        code = "241232";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・大規模減算";
    	map.get(code)[1] = "2314";

        code = "241233";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・大規模減算・拘減";
    	map.get(code)[1] = "2309";

        // 医療特定短期入所Ⅲ: 1588, 1583, 1429 (1588 × 0.9 = 1429.2) and 1424.
        code = "241312";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ";
    	map.get(code)[1] = "1588";

        code = "241331";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・拘減";
    	map.get(code)[1] = "1583";

        code = "241332";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・大規模減算";
    	map.get(code)[1] = "1429";

        code = "241333";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・大規模減算・拘減";
    	map.get(code)[1] = "1424";

        // 医療特定短期入所Ⅳ uses codes 2415xx: 2027, 2022, 1824 (2027 × 0.9 = 1824.3) and 1819.
        code = "241512";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ";
    	map.get(code)[1] = "2027";

        code = "241521";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・拘減";
    	map.get(code)[1] = "2022";

        code = "241522";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・大規模減算";
    	map.get(code)[1] = "1824";

        code = "241523";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・大規模減算・拘減";
    	map.get(code)[1] = "1819";

        // 医療特定短期入所Ⅴ: 1893, 1888, 1704 (1893 × 0.9 = 1703.7) and 1699.
        code = "241612";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ";
    	map.get(code)[1] = "1893";

        code = "241621";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・拘減";
    	map.get(code)[1] = "1888";

        code = "241622";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・大規模減算";
    	map.get(code)[1] = "1704";

        code = "241623";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・大規模減算・拘減";
    	map.get(code)[1] = "1699";

        // 医療特定短期入所Ⅵ: 1217, 1212, 1095 (1217 × 0.9 = 1095.3) and 1090.
        code = "241712";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ";
    	map.get(code)[1] = "1217";

        code = "241721";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・拘減";
    	map.get(code)[1] = "1212";

        code = "241722";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・大規模減算";
    	map.get(code)[1] = "1095";

        code = "241723";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・大規模減算・拘減";
    	map.get(code)[1] = "1090";

        // Each 共生型 group has only two entries, a base and a ・拘減 entry 5 below it, with no ・大規模減算
        // codes, and any code that is not listed gives "" and 0. Here the base is 766 and the ・拘減
        // entry is 761, the same pair as 福祉短期入所Ⅰ５.
        code = "241911";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅰ";
    	map.get(code)[1] = "766";

        code = "241912";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅰ・拘減";
    	map.get(code)[1] = "761";

        // 共生型福祉短期入所Ⅱ: 234 and 229, the same pair as the 福祉短期入所Ⅱ３ base and its ・拘減 entry.
        code = "241921";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅱ";
    	map.get(code)[1] = "234";

        code = "241922";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅱ・拘減";
    	map.get(code)[1] = "229";

        // 共生型福祉強化短期入所Ⅰ: 964 and 959. 964 is close to the 968 of 福祉強化短期入所Ⅰ５ but not equal to it, so
        // these values cannot be copied from that group.
        code = "241931";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅰ";
    	map.get(code)[1] = "964";

        code = "241932";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅰ・拘減";
    	map.get(code)[1] = "959";

        // 共生型福祉強化短期入所Ⅱ: 435 and 430.
        code = "241941";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅱ";
    	map.get(code)[1] = "435";

        code = "241942";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅱ・拘減";
    	map.get(code)[1] = "430";

        // The two 基準該当 entries stand alone, with no ・拘減 or ・大規模減算 partners. Their values, 766 and
        // 234, equal the 共生型福祉短期入所 bases.
        code = "241213";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "基準該当短期入所Ⅰ";
    	map.get(code)[1] = "766";

        code = "241313";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "基準該当短期入所Ⅱ";
    	map.get(code)[1] = "234";

        // From here to 246591 the entries are 加算 items: each is a single code with one unit count
        // and no variant codes. 246811 holds 15 and 246812 holds 10.
        code = "246811";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期福祉専門職員配置等加算Ⅰ";
    	map.get(code)[1] = "15";

        code = "246812";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期福祉専門職員配置等加算Ⅱ";
    	map.get(code)[1] = "10";

        // 短期利用加算 holds 30. Like the other 加算 entries, it is looked up by its own code; nothing in
        // this class combines it with a base entry.
        code = "246045";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期利用加算";
    	map.get(code)[1] = "30";

        // The four 短期常勤看護職員等配置加算 codes, 246741 to 246744, step down by 2: 10, 8, 6 and 4.
        code = "246741";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期常勤看護職員等配置加算１";
    	map.get(code)[1] = "10";

        code = "246742";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期常勤看護職員等配置加算２";
    	map.get(code)[1] = "8";

        code = "246743";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期常勤看護職員等配置加算３";
    	map.get(code)[1] = "6";

        code = "246744";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期常勤看護職員等配置加算４";
    	map.get(code)[1] = "4";

        // 245901 holds 120 and 245911 holds 30.
        code = "245901";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療的ケア対応支援加算";
    	map.get(code)[1] = "120";

        code = "245911";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期重度障害児障害者対応支援加算";
    	map.get(code)[1] = "30";

        // 245690 holds 50, and its （強度行動） counterpart 245691 holds 10. The full-width brackets are
        // part of the stored name and come back unchanged from getName.
        code = "245690";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期重度障害者支援加算";
    	map.get(code)[1] = "50";

        code = "245691";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期重度障害者支援加算（強度行動）";
    	map.get(code)[1] = "10";

        // 短期単独型加算 holds 320, and its （長時間） entry, 246061, holds 100.
        code = "246060";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型加算";
    	map.get(code)[1] = "320";

        code = "246061";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型加算（長時間）";
    	map.get(code)[1] = "100";

        // The 短期医療連携体制加算 entries hold Ⅰ 600, Ⅱ 300, Ⅳ 100, Ⅴ 39, Ⅵ 1000 and Ⅶ 500, under codes
        // 246065, 246066 and 246068 to 246071.
        code = "246065";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療連携体制加算Ⅰ";
    	map.get(code)[1] = "600";

        code = "246066";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療連携体制加算Ⅱ";
    	map.get(code)[1] = "300";

        code = "246068";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療連携体制加算Ⅳ";
    	map.get(code)[1] = "100";

        code = "246069";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療連携体制加算Ⅴ";
    	map.get(code)[1] = "39";

        code = "246070";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療連携体制加算Ⅵ";
    	map.get(code)[1] = "1000";

        code = "246071";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期医療連携体制加算Ⅶ";
    	map.get(code)[1] = "500";

        // 短期栄養士加算 Ⅰ holds 22 and Ⅱ holds 12.
        code = "245150";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期栄養士加算Ⅰ";
    	map.get(code)[1] = "22";

        code = "245160";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期栄養士加算Ⅱ";
    	map.get(code)[1] = "12";

        // 245010 holds 150 and 245070 holds 48.
        code = "245010";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期上限額管理加算";
    	map.get(code)[1] = "150";

        code = "245070";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期食事提供体制加算";
    	map.get(code)[1] = "48";

        // 短期特別重度支援加算 Ⅰ holds 388 and Ⅱ holds 120.
        code = "246595";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期特別重度支援加算Ⅰ";
    	map.get(code)[1] = "388";

        code = "246596";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期特別重度支援加算Ⅱ";
    	map.get(code)[1] = "120";

        // In 短期緊急短期入所受入加算, Ⅱ (270) is larger than Ⅰ (180), so the Roman numeral in a name does not
        // order the values.
        code = "246605";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期緊急短期入所受入加算Ⅰ";
    	map.get(code)[1] = "180";

        code = "246606";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期緊急短期入所受入加算Ⅱ";
    	map.get(code)[1] = "270";

        // 短期定員超過特例加算 holds 50.
        code = "245921";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期定員超過特例加算";
    	map.get(code)[1] = "50";

        // The two 短期送迎加算 entries hold 186 and 130; the second is the one marked （同一敷地）.
        code = "246590";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期送迎加算";
    	map.get(code)[1] = "186";

        code = "246591";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期送迎加算（同一敷地）";
    	map.get(code)[1] = "130";

        // The ・定超 section starts here and follows the base table code for code, with 248 in place
        // of 241 at the front. Each ・定超 base equals the plain base × 0.7, rounded: 902 × 0.7 =
        // 631.4 gives 631. The ・大規模減算 value equals the ・定超 value × 0.9: 631 × 0.9 = 567.9 gives
        // 568. Each ・拘減 entry is 5 lower, as before.
        code = "248111";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・定超";
    	map.get(code)[1] = "631";

        code = "248151";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・定超・拘減";
    	map.get(code)[1] = "626";

        code = "248152";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・定超・大規模減算";
    	map.get(code)[1] = "568";

        code = "248153";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・定超・大規模減算・拘減";
    	map.get(code)[1] = "563";

        // Ⅰ５・定超: 766 × 0.7 = 536.2 gives 536, and 536 × 0.9 = 482.4 gives 482, then 531 and 477
        // for the ・拘減 entries.
        code = "248112";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・定超";
    	map.get(code)[1] = "536";

        code = "248154";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・定超・拘減";
    	map.get(code)[1] = "531";

        code = "248155";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・定超・大規模減算";
    	map.get(code)[1] = "482";

        code = "248156";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・定超・大規模減算・拘減";
    	map.get(code)[1] = "477";

        // Ⅰ４・定超: 633 × 0.7 = 443.1 gives 443, then 438, 399 (443 × 0.9 = 398.7) and 394.
        code = "248113";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・定超";
    	map.get(code)[1] = "443";

        code = "248157";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・定超・拘減";
    	map.get(code)[1] = "438";

        code = "248158";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・定超・大規模減算";
    	map.get(code)[1] = "399";

        code = "248159";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・定超・大規模減算・拘減";
    	map.get(code)[1] = "394";

        // Ⅰ３・定超: 569 × 0.7 = 398.3 gives 398, then 393, 358 (398 × 0.9 = 358.2) and 353.
        code = "248114";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・定超";
    	map.get(code)[1] = "398";

        code = "248160";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・定超・拘減";
    	map.get(code)[1] = "393";

        code = "248161";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・定超・大規模減算";
    	map.get(code)[1] = "358";

        code = "248162";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "353";

        // Ⅰ２・定超: 497 × 0.7 = 347.9 gives 348, then 343, 313 (348 × 0.9 = 313.2) and 308.
        code = "248115";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・定超";
    	map.get(code)[1] = "348";

        code = "248163";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・定超・拘減";
    	map.get(code)[1] = "343";

        code = "248164";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・定超・大規模減算";
    	map.get(code)[1] = "313";

        code = "248165";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "308";

        // Ⅱ６・定超 shows which route the stored numbers follow: 588 × 0.7 = 411.6 gives 412, and 412
        // × 0.9 = 370.8 gives the stored 371. Taking the plain ・大規模減算 value instead, 529 × 0.7 =
        // 370.3 would give 370.
        code = "248131";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・定超";
    	map.get(code)[1] = "412";

        code = "248166";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・定超・拘減";
    	map.get(code)[1] = "407";

        code = "248167";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・定超・大規模減算";
    	map.get(code)[1] = "371";

        code = "248168";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・定超・大規模減算・拘減";
    	map.get(code)[1] = "366";

        // Ⅱ５・定超: 515 × 0.7 = 360.5 gives 361, again with the half rounded up, and 361 × 0.9 =
        // 324.9 gives 325. The ・拘減 entries are 356 and 320.
        code = "248132";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・定超";
    	map.get(code)[1] = "361";

        code = "248169";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・定超・拘減";
    	map.get(code)[1] = "356";

        code = "248170";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・定超・大規模減算";
    	map.get(code)[1] = "325";

        code = "248171";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・定超・大規模減算・拘減";
    	map.get(code)[1] = "320";

        // Ⅱ４・定超: 310 × 0.7 = 217 exactly, then 212, 195 (217 × 0.9 = 195.3) and 190.
        code = "248133";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・定超";
    	map.get(code)[1] = "217";

        code = "248172";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・定超・拘減";
    	map.get(code)[1] = "212";

        code = "248173";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・定超・大規模減算";
    	map.get(code)[1] = "195";

        code = "248174";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・定超・大規模減算・拘減";
    	map.get(code)[1] = "190";

        // Ⅱ３・定超: 234 × 0.7 = 163.8 gives 164, then 159, 148 (164 × 0.9 = 147.6) and 143.
        code = "248134";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・定超";
    	map.get(code)[1] = "164";

        code = "248175";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・定超・拘減";
    	map.get(code)[1] = "159";

        code = "248176";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・定超・大規模減算";
    	map.get(code)[1] = "148";

        code = "248177";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "143";

        // Ⅱ２・定超: 168 × 0.7 = 117.6 gives 118, then 113, 106 (118 × 0.9 = 106.2) and 101.
        code = "248135";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・定超";
    	map.get(code)[1] = "118";

        code = "248178";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・定超・拘減";
    	map.get(code)[1] = "113";

        code = "248179";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・定超・大規模減算";
    	map.get(code)[1] = "106";

        code = "248180";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "101";

        // Ⅲ３・定超 repeats the Ⅰ５・定超 numbers 536, 531, 482 and 477, just as the base Ⅲ３ group repeats
        // Ⅰ５.
        code = "248121";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・定超";
    	map.get(code)[1] = "536";

        code = "248181";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・定超・拘減";
    	map.get(code)[1] = "531";

        code = "248182";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・定超・大規模減算";
    	map.get(code)[1] = "482";

        code = "248183";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "477";

        // Ⅲ２・定超: 601 × 0.7 = 420.7 gives 421, then 416, 379 (421 × 0.9 = 378.9) and 374.
        code = "248122";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・定超";
    	map.get(code)[1] = "421";

        code = "248184";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・定超・拘減";
    	map.get(code)[1] = "416";

        code = "248185";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・定超・大規模減算";
    	map.get(code)[1] = "379";

        code = "248186";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "374";

        // Ⅲ１・定超 repeats Ⅰ２・定超: 348, 343, 313 and 308.
        code = "248123";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・定超";
    	map.get(code)[1] = "348";

        code = "248187";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・定超・拘減";
    	map.get(code)[1] = "343";

        code = "248188";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・定超・大規模減算";
    	map.get(code)[1] = "313";

        code = "248189";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・定超・大規模減算・拘減";
    	map.get(code)[1] = "308";

        // Ⅳ３・定超 repeats Ⅱ５・定超: 361, 356, 325 and 320.
        code = "248141";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・定超";
    	map.get(code)[1] = "361";

        code = "248190";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・定超・拘減";
    	map.get(code)[1] = "356";

        code = "248191";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・定超・大規模減算";
    	map.get(code)[1] = "325";

        code = "248192";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "320";

        // Ⅳ２・定超: 272 × 0.7 = 190.4 gives 190, then 185, 171 (190 × 0.9 = 171 exactly) and 166.
        code = "248142";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・定超";
    	map.get(code)[1] = "190";

        code = "248193";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・定超・拘減";
    	map.get(code)[1] = "185";

        code = "248194";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・定超・大規模減算";
    	map.get(code)[1] = "171";

        code = "248195";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "166";

        // Ⅳ１・定超 repeats Ⅱ２・定超: 118, 113, 106 and 101.
        code = "248143";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・定超";
    	map.get(code)[1] = "118";

        code = "248196";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・定超・拘減";
    	map.get(code)[1] = "113";

        code = "248197";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・定超・大規模減算";
    	map.get(code)[1] = "106";

        code = "248198";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・定超・大規模減算・拘減";
    	map.get(code)[1] = "101";

        // The 福祉強化短期入所・定超 groups follow the same pattern from 248801: 1103 × 0.7 = 772.1 gives
        // 772, and 767 is 5 lower; 772 × 0.9 = 694.8 gives 695, with 690 after it.
        code = "248801";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・定超";
    	map.get(code)[1] = "772";

        code = "248802";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・定超・拘減";
    	map.get(code)[1] = "767";

        code = "248803";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・定超・大規模減算";
    	map.get(code)[1] = "695";

        code = "248804";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・定超・大規模減算・拘減";
    	map.get(code)[1] = "690";

        // Ⅰ５: 968 × 0.7 = 677.6 gives 678, then 673, 610 (678 × 0.9 = 610.2) and 605.
        code = "248805";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・定超";
    	map.get(code)[1] = "678";

        code = "248806";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・定超・拘減";
    	map.get(code)[1] = "673";

        code = "248807";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・定超・大規模減算";
    	map.get(code)[1] = "610";

        code = "248808";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・定超・大規模減算・拘減";
    	map.get(code)[1] = "605";

        // Ⅰ４: 834 × 0.7 = 583.8 gives 584, then 579, 526 (584 × 0.9 = 525.6) and 521.
        code = "248809";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・定超";
    	map.get(code)[1] = "584";

        code = "248810";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・定超・拘減";
    	map.get(code)[1] = "579";

        code = "248811";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・定超・大規模減算";
    	map.get(code)[1] = "526";

        code = "248812";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・定超・大規模減算・拘減";
    	map.get(code)[1] = "521";

        // Ⅰ３: 771 × 0.7 = 539.7 gives 540, then 535, 486 (540 × 0.9 = 486 exactly) and 481.
        code = "248813";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・定超";
    	map.get(code)[1] = "540";

        code = "248814";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・定超・拘減";
    	map.get(code)[1] = "535";

        code = "248815";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・定超・大規模減算";
    	map.get(code)[1] = "486";

        code = "248816";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "481";

        // Ⅰ２: 699 × 0.7 = 489.3 gives 489, then 484, 440 (489 × 0.9 = 440.1) and 435.
        code = "248817";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・定超";
    	map.get(code)[1] = "489";

        code = "248818";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・定超・拘減";
    	map.get(code)[1] = "484";

        code = "248819";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・定超・大規模減算";
    	map.get(code)[1] = "440";

        code = "248820";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "435";

        // Ⅱ６: 790 × 0.7 = 553 exactly, then 548, 498 (553 × 0.9 = 497.7) and 493.
        code = "248821";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・定超";
    	map.get(code)[1] = "553";

        code = "248822";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・定超・拘減";
    	map.get(code)[1] = "548";

        code = "248823";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・定超・大規模減算";
    	map.get(code)[1] = "498";

        code = "248824";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・定超・大規模減算・拘減";
    	map.get(code)[1] = "493";

        // Ⅱ５: 718 × 0.7 = 502.6 gives 503, then 498, 453 (503 × 0.9 = 452.7) and 448.
        code = "248825";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・定超";
    	map.get(code)[1] = "503";

        code = "248826";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・定超・拘減";
    	map.get(code)[1] = "498";

        code = "248827";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・定超・大規模減算";
    	map.get(code)[1] = "453";

        code = "248828";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・定超・大規模減算・拘減";
    	map.get(code)[1] = "448";

        // Ⅱ４: 512 × 0.7 = 358.4 gives 358, then 353, 322 (358 × 0.9 = 322.2) and 317.
        code = "248829";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・定超";
    	map.get(code)[1] = "358";

        code = "248830";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・定超・拘減";
    	map.get(code)[1] = "353";

        code = "248831";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・定超・大規模減算";
    	map.get(code)[1] = "322";

        code = "248832";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・定超・大規模減算・拘減";
    	map.get(code)[1] = "317";

        // Ⅱ３: 437 × 0.7 = 305.9 gives 306, then 301, 275 (306 × 0.9 = 275.4) and 270.
        code = "248833";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・定超";
    	map.get(code)[1] = "306";

        code = "248834";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・定超・拘減";
    	map.get(code)[1] = "301";

        code = "248835";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・定超・大規模減算";
    	map.get(code)[1] = "275";

        code = "248836";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "270";

        // Ⅱ２: 369 × 0.7 = 258.3 gives 258, then 253, 232 (258 × 0.9 = 232.2) and 227.
        code = "248837";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・定超";
    	map.get(code)[1] = "258";

        code = "248838";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・定超・拘減";
    	map.get(code)[1] = "253";

        code = "248839";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・定超・大規模減算";
    	map.get(code)[1] = "232";

        code = "248840";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "227";

        // Ⅲ３・定超 repeats the Ⅰ５・定超 values of this series: 678, 673, 610 and 605.
        code = "248841";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・定超";
    	map.get(code)[1] = "678";

        code = "248842";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・定超・拘減";
    	map.get(code)[1] = "673";

        code = "248843";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・定超・大規模減算";
    	map.get(code)[1] = "610";

        code = "248844";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "605";

        // Ⅲ２: 803 × 0.7 = 562.1 gives 562, then 557, 506 (562 × 0.9 = 505.8) and 501.
        code = "248845";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・定超";
    	map.get(code)[1] = "562";

        code = "248846";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・定超・拘減";
    	map.get(code)[1] = "557";

        code = "248847";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・定超・大規模減算";
    	map.get(code)[1] = "506";

        code = "248848";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "501";

        // Ⅲ１ repeats Ⅰ２ (489, 484, 440 and 435), and the Ⅳ３ group after it repeats Ⅱ５ in the same
        // way.
        code = "248849";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・定超";
    	map.get(code)[1] = "489";

        code = "248850";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・定超・拘減";
    	map.get(code)[1] = "484";

        code = "248851";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・定超・大規模減算";
    	map.get(code)[1] = "440";

        code = "248852";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・定超・大規模減算・拘減";
    	map.get(code)[1] = "435";

        code = "248853";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・定超";
    	map.get(code)[1] = "503";

        code = "248854";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・定超・拘減";
    	map.get(code)[1] = "498";

        code = "248855";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・定超・大規模減算";
    	map.get(code)[1] = "453";

        code = "248856";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・定超・大規模減算・拘減";
    	map.get(code)[1] = "448";

        // Ⅳ２: 474 × 0.7 = 331.8 gives 332, then 327, 299 (332 × 0.9 = 298.8) and 294.
        code = "248857";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・定超";
    	map.get(code)[1] = "332";

        code = "248858";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・定超・拘減";
    	map.get(code)[1] = "327";

        code = "248859";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・定超・大規模減算";
    	map.get(code)[1] = "299";

        code = "248860";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・定超・大規模減算・拘減";
    	map.get(code)[1] = "294";

        // Ⅳ１ repeats Ⅱ２: 258, 253, 232 and 227.
        code = "248861";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・定超";
    	map.get(code)[1] = "258";

        code = "248862";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・定超・拘減";
    	map.get(code)[1] = "253";

        code = "248863";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・定超・大規模減算";
    	map.get(code)[1] = "232";

        code = "248864";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・定超・大規模減算・拘減";
    	map.get(code)[1] = "227";

        // 医療短期入所Ⅰ・定超: 2907 × 0.7 = 2034.9 gives 2035, and 2035 × 0.9 = 1831.5 gives 1832, another
        // half rounded up. The ・拘減 entries are 2030 and 1827.
        code = "248411";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・定超";
    	map.get(code)[1] = "2035";

        code = "248421";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・定超・拘減";
    	map.get(code)[1] = "2030";

        code = "248422";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・定超・大規模減算";
    	map.get(code)[1] = "1832";

        code = "248423";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1827";

        // 医療短期入所Ⅱ・定超: 2703 × 0.7 = 1892.1 gives 1892, then 1887, 1703 (1892 × 0.9 = 1702.8) and
        // 1698.
        code = "248211";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・定超";
    	map.get(code)[1] = "1892";

        code = "248221";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・定超・拘減";
    	map.get(code)[1] = "1887";

        code = "248222";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・定超・大規模減算";
    	map.get(code)[1] = "1703";

        code = "248223";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1698";

        // 医療短期入所Ⅲ・定超: 1690 × 0.7 = 1183 exactly, then 1178, 1065 (1183 × 0.9 = 1064.7) and 1060.
        code = "248311";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・定超";
    	map.get(code)[1] = "1183";

        code = "248321";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・定超・拘減";
    	map.get(code)[1] = "1178";

        code = "248322";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・定超・大規模減算";
    	map.get(code)[1] = "1065";

        code = "248323";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1060";

        // 医療特定短期入所Ⅰ・定超: 2785 × 0.7 = 1949.5 gives 1950, then 1945, 1755 (1950 × 0.9 = 1755
        // exactly) and 1750.
        code = "248412";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・定超";
    	map.get(code)[1] = "1950";

        code = "248431";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・定超・拘減";
    	map.get(code)[1] = "1945";

        code = "248432";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・定超・大規模減算";
    	map.get(code)[1] = "1755";

        code = "248433";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1750";

        // 医療特定短期入所Ⅱ・定超: 2571 × 0.7 = 1799.7 gives 1800, then 1795, 1620 (1800 × 0.9) and 1615.
        code = "248212";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・定超";
    	map.get(code)[1] = "1800";

        code = "248231";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・定超・拘減";
    	map.get(code)[1] = "1795";

        code = "248232";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・定超・大規模減算";
    	map.get(code)[1] = "1620";

        code = "248233";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1615";

        // 医療特定短期入所Ⅲ・定超: 1588 × 0.7 = 1111.6 gives 1112, then 1107, 1001 (1112 × 0.9 = 1000.8) and
        // 996.
        code = "248312";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・定超";
    	map.get(code)[1] = "1112";

        code = "248331";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・定超・拘減";
    	map.get(code)[1] = "1107";

        code = "248332";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・定超・大規模減算";
    	map.get(code)[1] = "1001";

        code = "248333";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・定超・大規模減算・拘減";
    	map.get(code)[1] = "996";

        // 医療特定短期入所Ⅳ・定超: 2027 × 0.7 = 1418.9 gives 1419, then 1414, 1277 (1419 × 0.9 = 1277.1) and
        // 1272.
        code = "248512";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・定超";
    	map.get(code)[1] = "1419";

        code = "248521";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・定超・拘減";
    	map.get(code)[1] = "1414";

        code = "248522";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・定超・大規模減算";
    	map.get(code)[1] = "1277";

        code = "248523";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1272";

        // 医療特定短期入所Ⅴ・定超: 1893 × 0.7 = 1325.1 gives 1325, and 1325 × 0.9 = 1192.5 gives 1193,
        // followed by 1188.
        code = "248612";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・定超";
    	map.get(code)[1] = "1325";

        code = "248621";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・定超・拘減";
    	map.get(code)[1] = "1320";

        code = "248622";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・定超・大規模減算";
    	map.get(code)[1] = "1193";

        code = "248623";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・定超・大規模減算・拘減";
    	map.get(code)[1] = "1188";

        // 医療特定短期入所Ⅵ・定超: 1217 × 0.7 = 851.9 gives 852, then 847, 767 (852 × 0.9 = 766.8) and 762.
        code = "248712";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・定超";
    	map.get(code)[1] = "852";

        code = "248721";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・定超・拘減";
    	map.get(code)[1] = "847";

        code = "248722";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・定超・大規模減算";
    	map.get(code)[1] = "767";

        code = "248723";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・定超・大規模減算・拘減";
    	map.get(code)[1] = "762";

        // The 共生型・定超 entries keep the two-entry shape: 766 × 0.7 = 536.2 gives 536, with 531 after
        // it, and 234 × 0.7 = 163.8 gives 164, with 159 after it.
        code = "248911";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅰ・定超";
    	map.get(code)[1] = "536";

        code = "248912";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅰ・定超・拘減";
    	map.get(code)[1] = "531";

        code = "248921";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅱ・定超";
    	map.get(code)[1] = "164";

        code = "248922";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉短期入所Ⅱ・定超・拘減";
    	map.get(code)[1] = "159";

        // 共生型福祉強化・定超: 964 × 0.7 = 674.8 gives 675, with 670 after it, and 435 × 0.7 = 304.5 gives
        // 305, with 300 after it. The 基準該当 and 加算 codes have no ・定超 entries in this section.
        code = "248931";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅰ・定超";
    	map.get(code)[1] = "675";

        code = "248932";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅰ・定超・拘減";
    	map.get(code)[1] = "670";

        code = "248941";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅱ・定超";
    	map.get(code)[1] = "305";

        code = "248942";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "共生型福祉強化短期入所Ⅱ・定超・拘減";
    	map.get(code)[1] = "300";

        // The ・人欠１ section starts here, with 249 in place of 248 at the front of each code, and it
        // carries the same numbers as the matching ・定超 entries: 631, 626, 568 and 563 for Ⅰ６. Each
        // entry has its own array, so a change to a ・定超 value does not carry over to its ・人欠１
        // twin.
        code = "249111";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠１";
    	map.get(code)[1] = "631";

        code = "249151";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠１・拘減";
    	map.get(code)[1] = "626";

        code = "249152";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠１・大規模減算";
    	map.get(code)[1] = "568";

        code = "249153";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "563";

        // Ⅰ５・人欠１ holds the Ⅰ５・定超 values 536, 531, 482 and 477.
        code = "249112";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠１";
    	map.get(code)[1] = "536";

        code = "249154";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠１・拘減";
    	map.get(code)[1] = "531";

        code = "249155";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠１・大規模減算";
    	map.get(code)[1] = "482";

        code = "249156";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "477";

        code = "249113";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠１";
    	map.get(code)[1] = "443";

        code = "249157";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠１・拘減";
    	map.get(code)[1] = "438";

        code = "249158";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠１・大規模減算";
    	map.get(code)[1] = "399";

        code = "249159";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "394";

        code = "249114";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠１";
    	map.get(code)[1] = "398";

        code = "249160";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠１・拘減";
    	map.get(code)[1] = "393";

        code = "249161";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠１・大規模減算";
    	map.get(code)[1] = "358";

        code = "249162";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "353";

        code = "249115";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠１";
    	map.get(code)[1] = "348";

        code = "249163";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠１・拘減";
    	map.get(code)[1] = "343";

        code = "249164";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠１・大規模減算";
    	map.get(code)[1] = "313";

        code = "249165";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "308";

        // Ⅱ６・人欠１: 412, 407, 371 and 366, the same as Ⅱ６・定超, including the 371 that comes from 412
        // × 0.9 = 370.8.
        code = "249131";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠１";
    	map.get(code)[1] = "412";

        code = "249166";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠１・拘減";
    	map.get(code)[1] = "407";

        code = "249167";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠１・大規模減算";
    	map.get(code)[1] = "371";

        code = "249168";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "366";

        code = "249132";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠１";
    	map.get(code)[1] = "361";

        code = "249169";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠１・拘減";
    	map.get(code)[1] = "356";

        code = "249170";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠１・大規模減算";
    	map.get(code)[1] = "325";

        code = "249171";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "320";

        code = "249133";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠１";
    	map.get(code)[1] = "217";

        code = "249172";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠１・拘減";
    	map.get(code)[1] = "212";

        code = "249173";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠１・大規模減算";
    	map.get(code)[1] = "195";

        code = "249174";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "190";

        code = "249134";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠１";
    	map.get(code)[1] = "164";

        code = "249175";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠１・拘減";
    	map.get(code)[1] = "159";

        code = "249176";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠１・大規模減算";
    	map.get(code)[1] = "148";

        code = "249177";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "143";

        code = "249135";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠１";
    	map.get(code)[1] = "118";

        code = "249178";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠１・拘減";
    	map.get(code)[1] = "113";

        code = "249179";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠１・大規模減算";
    	map.get(code)[1] = "106";

        code = "249180";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "101";

        // Ⅲ３・人欠１ repeats Ⅲ３・定超, and so also Ⅰ５・人欠１: 536, 531, 482 and 477.
        code = "249121";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠１";
    	map.get(code)[1] = "536";

        code = "249181";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠１・拘減";
    	map.get(code)[1] = "531";

        code = "249182";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠１・大規模減算";
    	map.get(code)[1] = "482";

        code = "249183";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "477";

        code = "249122";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠１";
    	map.get(code)[1] = "421";

        code = "249184";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠１・拘減";
    	map.get(code)[1] = "416";

        code = "249185";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠１・大規模減算";
    	map.get(code)[1] = "379";

        code = "249186";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "374";

        code = "249123";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠１";
    	map.get(code)[1] = "348";

        code = "249187";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠１・拘減";
    	map.get(code)[1] = "343";

        code = "249188";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠１・大規模減算";
    	map.get(code)[1] = "313";

        code = "249189";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "308";

        // Ⅳ３・人欠１ holds 361, 356, 325 and 320, the Ⅱ５ figures of this section.
        code = "249141";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠１";
    	map.get(code)[1] = "361";

        code = "249190";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠１・拘減";
    	map.get(code)[1] = "356";

        code = "249191";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠１・大規模減算";
    	map.get(code)[1] = "325";

        code = "249192";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "320";

        code = "249142";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠１";
    	map.get(code)[1] = "190";

        code = "249193";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠１・拘減";
    	map.get(code)[1] = "185";

        code = "249194";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠１・大規模減算";
    	map.get(code)[1] = "171";

        code = "249195";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "166";

        code = "249143";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠１";
    	map.get(code)[1] = "118";

        code = "249196";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠１・拘減";
    	map.get(code)[1] = "113";

        code = "249197";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠１・大規模減算";
    	map.get(code)[1] = "106";

        code = "249198";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "101";

        // The 福祉強化短期入所・人欠１ groups run from 249801 with the ・定超 values of the same grades, starting
        // with 772, 767, 695 and 690.
        code = "249801";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠１";
    	map.get(code)[1] = "772";

        code = "249802";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠１・拘減";
    	map.get(code)[1] = "767";

        code = "249803";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠１・大規模減算";
    	map.get(code)[1] = "695";

        code = "249804";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "690";

        code = "249805";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠１";
    	map.get(code)[1] = "678";

        code = "249806";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠１・拘減";
    	map.get(code)[1] = "673";

        code = "249807";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠１・大規模減算";
    	map.get(code)[1] = "610";

        code = "249808";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "605";

        code = "249809";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠１";
    	map.get(code)[1] = "584";

        code = "249810";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠１・拘減";
    	map.get(code)[1] = "579";

        code = "249811";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠１・大規模減算";
    	map.get(code)[1] = "526";

        code = "249812";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "521";

        code = "249813";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠１";
    	map.get(code)[1] = "540";

        code = "249814";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠１・拘減";
    	map.get(code)[1] = "535";

        code = "249815";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠１・大規模減算";
    	map.get(code)[1] = "486";

        code = "249816";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "481";

        code = "249817";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠１";
    	map.get(code)[1] = "489";

        code = "249818";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠１・拘減";
    	map.get(code)[1] = "484";

        code = "249819";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠１・大規模減算";
    	map.get(code)[1] = "440";

        code = "249820";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "435";

        code = "249821";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠１";
    	map.get(code)[1] = "553";

        code = "249822";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠１・拘減";
    	map.get(code)[1] = "548";

        code = "249823";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠１・大規模減算";
    	map.get(code)[1] = "498";

        code = "249824";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "493";

        code = "249825";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠１";
    	map.get(code)[1] = "503";

        code = "249826";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠１・拘減";
    	map.get(code)[1] = "498";

        code = "249827";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠１・大規模減算";
    	map.get(code)[1] = "453";

        code = "249828";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "448";

        code = "249829";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠１";
    	map.get(code)[1] = "358";

        code = "249830";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠１・拘減";
    	map.get(code)[1] = "353";

        code = "249831";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠１・大規模減算";
    	map.get(code)[1] = "322";

        code = "249832";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "317";

        code = "249833";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠１";
    	map.get(code)[1] = "306";

        code = "249834";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠１・拘減";
    	map.get(code)[1] = "301";

        code = "249835";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠１・大規模減算";
    	map.get(code)[1] = "275";

        code = "249836";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "270";

        code = "249837";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠１";
    	map.get(code)[1] = "258";

        code = "249838";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠１・拘減";
    	map.get(code)[1] = "253";

        code = "249839";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠１・大規模減算";
    	map.get(code)[1] = "232";

        code = "249840";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "227";

        code = "249841";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠１";
    	map.get(code)[1] = "678";

        code = "249842";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠１・拘減";
    	map.get(code)[1] = "673";

        code = "249843";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠１・大規模減算";
    	map.get(code)[1] = "610";

        code = "249844";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "605";

        code = "249845";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠１";
    	map.get(code)[1] = "562";

        code = "249846";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠１・拘減";
    	map.get(code)[1] = "557";

        code = "249847";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠１・大規模減算";
    	map.get(code)[1] = "506";

        code = "249848";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "501";

        code = "249849";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠１";
    	map.get(code)[1] = "489";

        code = "249850";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠１・拘減";
    	map.get(code)[1] = "484";

        code = "249851";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠１・大規模減算";
    	map.get(code)[1] = "440";

        code = "249852";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "435";

        code = "249853";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠１";
    	map.get(code)[1] = "503";

        code = "249854";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠１・拘減";
    	map.get(code)[1] = "498";

        code = "249855";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠１・大規模減算";
    	map.get(code)[1] = "453";

        code = "249856";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "448";

        code = "249857";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠１";
    	map.get(code)[1] = "332";

        code = "249858";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠１・拘減";
    	map.get(code)[1] = "327";

        code = "249859";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠１・大規模減算";
    	map.get(code)[1] = "299";

        code = "249860";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "294";

        code = "249861";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠１";
    	map.get(code)[1] = "258";

        code = "249862";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠１・拘減";
    	map.get(code)[1] = "253";

        code = "249863";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠１・大規模減算";
    	map.get(code)[1] = "232";

        code = "249864";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "227";

        // The 医療 ・人欠１ entries copy their ・定超 values, starting with 2035, 2030, 1832 and 1827.
        // Unlike the ・定超 section, this section has no 共生型 entries.
        code = "249411";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠１";
    	map.get(code)[1] = "2035";

        code = "249421";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠１・拘減";
    	map.get(code)[1] = "2030";

        code = "249422";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠１・大規模減算";
    	map.get(code)[1] = "1832";

        code = "249423";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1827";

        code = "249211";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠１";
    	map.get(code)[1] = "1892";

        code = "249221";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠１・拘減";
    	map.get(code)[1] = "1887";

        code = "249222";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠１・大規模減算";
    	map.get(code)[1] = "1703";

        code = "249223";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1698";

        code = "249311";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠１";
    	map.get(code)[1] = "1183";

        code = "249321";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠１・拘減";
    	map.get(code)[1] = "1178";

        code = "249322";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠１・大規模減算";
    	map.get(code)[1] = "1065";

        code = "249323";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1060";

        code = "249412";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠１";
    	map.get(code)[1] = "1950";

        code = "249431";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠１・拘減";
    	map.get(code)[1] = "1945";

        code = "249432";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠１・大規模減算";
    	map.get(code)[1] = "1755";

        code = "249433";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1750";

        code = "249212";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠１";
    	map.get(code)[1] = "1800";

        code = "249231";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠１・拘減";
    	map.get(code)[1] = "1795";

        code = "249232";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠１・大規模減算";
    	map.get(code)[1] = "1620";

        code = "249233";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1615";

        code = "249312";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠１";
    	map.get(code)[1] = "1112";

        code = "249331";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠１・拘減";
    	map.get(code)[1] = "1107";

        code = "249332";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠１・大規模減算";
    	map.get(code)[1] = "1001";

        code = "249333";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "996";

        code = "249512";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠１";
    	map.get(code)[1] = "1419";

        code = "249521";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠１・拘減";
    	map.get(code)[1] = "1414";

        code = "249522";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠１・大規模減算";
    	map.get(code)[1] = "1277";

        code = "249523";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1272";

        code = "249612";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠１";
    	map.get(code)[1] = "1325";

        code = "249621";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠１・拘減";
    	map.get(code)[1] = "1320";

        code = "249622";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠１・大規模減算";
    	map.get(code)[1] = "1193";

        code = "249623";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "1188";

        // Ⅵ・人欠１: 852, 847, 767 and 762 end the ・人欠１ section at 249723.
        code = "249712";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠１";
    	map.get(code)[1] = "852";

        code = "249721";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠１・拘減";
    	map.get(code)[1] = "847";

        code = "249722";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠１・大規模減算";
    	map.get(code)[1] = "767";

        code = "249723";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠１・大規模減算・拘減";
    	map.get(code)[1] = "762";

        // The ・人欠２ section uses 0.5 where ・定超 used 0.7: 902 × 0.5 = 451, then 446, 406 (451 × 0.9
        // = 405.9) and 401. Its codes, from 249261 upward, do not follow the one-digit swap used
        // between the earlier sections.
        code = "249261";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠２";
    	map.get(code)[1] = "451";

        code = "249262";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠２・拘減";
    	map.get(code)[1] = "446";

        code = "249263";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠２・大規模減算";
    	map.get(code)[1] = "406";

        code = "249264";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ６・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "401";

        // Ⅰ５・人欠２: 766 × 0.5 = 383, then 378, 345 (383 × 0.9 = 344.7) and 340.
        code = "249265";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠２";
    	map.get(code)[1] = "383";

        code = "249266";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠２・拘減";
    	map.get(code)[1] = "378";

        code = "249267";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠２・大規模減算";
    	map.get(code)[1] = "345";

        code = "249268";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ５・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "340";

        // Ⅰ４・人欠２: 633 × 0.5 = 316.5 gives 317, then 312, 285 (317 × 0.9 = 285.3) and 280.
        code = "249269";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠２";
    	map.get(code)[1] = "317";

        code = "249270";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠２・拘減";
    	map.get(code)[1] = "312";

        code = "249271";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠２・大規模減算";
    	map.get(code)[1] = "285";

        code = "249272";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ４・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "280";

        // Ⅰ３・人欠２: 569 × 0.5 = 284.5 gives 285, and 285 × 0.9 = 256.5 gives 257, followed by 280
        // and 252 for the ・拘減 entries.
        code = "249273";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠２";
    	map.get(code)[1] = "285";

        code = "249274";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠２・拘減";
    	map.get(code)[1] = "280";

        code = "249275";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠２・大規模減算";
    	map.get(code)[1] = "257";

        code = "249276";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "252";

        // Ⅰ２・人欠２: 497 × 0.5 = 248.5 gives 249, then 244, 224 (249 × 0.9 = 224.1) and 219.
        code = "249277";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠２";
    	map.get(code)[1] = "249";

        code = "249278";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠２・拘減";
    	map.get(code)[1] = "244";

        code = "249279";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠２・大規模減算";
    	map.get(code)[1] = "224";

        code = "249280";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅰ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "219";

        // Ⅱ６・人欠２ starts the 24936x codes: 588 × 0.5 = 294, then 289, 265 (294 × 0.9 = 264.6) and
        // 260.
        code = "249361";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠２";
    	map.get(code)[1] = "294";

        code = "249362";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠２・拘減";
    	map.get(code)[1] = "289";

        code = "249363";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠２・大規模減算";
    	map.get(code)[1] = "265";

        code = "249364";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ６・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "260";

        // Ⅱ５・人欠２: 515 × 0.5 = 257.5 gives 258, then 253, 232 (258 × 0.9 = 232.2) and 227.
        code = "249365";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠２";
    	map.get(code)[1] = "258";

        code = "249366";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠２・拘減";
    	map.get(code)[1] = "253";

        code = "249367";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠２・大規模減算";
    	map.get(code)[1] = "232";

        code = "249368";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ５・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "227";

        // Ⅱ４・人欠２: 310 × 0.5 = 155, then 150, 140 (155 × 0.9 = 139.5, rounded up) and 135.
        code = "249369";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠２";
    	map.get(code)[1] = "155";

        code = "249370";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠２・拘減";
    	map.get(code)[1] = "150";

        code = "249371";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠２・大規模減算";
    	map.get(code)[1] = "140";

        code = "249372";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ４・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "135";

        // Ⅱ３・人欠２: 234 × 0.5 = 117, then 112, 105 (117 × 0.9 = 105.3) and 100.
        code = "249373";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠２";
    	map.get(code)[1] = "117";

        code = "249374";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠２・拘減";
    	map.get(code)[1] = "112";

        code = "249375";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠２・大規模減算";
    	map.get(code)[1] = "105";

        code = "249376";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "100";

        // Ⅱ２・人欠２ has the smallest values in this section: 168 × 0.5 = 84, then 79, 76 (84 × 0.9 =
        // 75.6) and 71.
        code = "249377";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠２";
    	map.get(code)[1] = "84";

        code = "249378";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠２・拘減";
    	map.get(code)[1] = "79";

        code = "249379";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠２・大規模減算";
    	map.get(code)[1] = "76";

        code = "249380";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅱ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "71";

        // Ⅲ３・人欠２ uses codes 24946x and repeats Ⅰ５・人欠２: 383, 378, 345 and 340.
        code = "249461";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠２";
    	map.get(code)[1] = "383";

        code = "249462";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠２・拘減";
    	map.get(code)[1] = "378";

        code = "249463";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠２・大規模減算";
    	map.get(code)[1] = "345";

        code = "249464";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "340";

        // Ⅲ２・人欠２: 601 × 0.5 = 300.5 gives 301, then 296, 271 (301 × 0.9 = 270.9) and 266.
        code = "249465";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠２";
    	map.get(code)[1] = "301";

        code = "249466";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠２・拘減";
    	map.get(code)[1] = "296";

        code = "249467";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠２・大規模減算";
    	map.get(code)[1] = "271";

        code = "249468";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "266";

        // Ⅲ１・人欠２ repeats Ⅰ２・人欠２: 249, 244, 224 and 219.
        code = "249469";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠２";
    	map.get(code)[1] = "249";

        code = "249470";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠２・拘減";
    	map.get(code)[1] = "244";

        code = "249471";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠２・大規模減算";
    	map.get(code)[1] = "224";

        code = "249472";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅲ１・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "219";

        // Ⅳ３・人欠２ uses codes 24956x and repeats Ⅱ５・人欠２: 258, 253, 232 and 227.
        code = "249561";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠２";
    	map.get(code)[1] = "258";

        code = "249562";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠２・拘減";
    	map.get(code)[1] = "253";

        code = "249563";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠２・大規模減算";
    	map.get(code)[1] = "232";

        code = "249564";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "227";

        // Ⅳ２・人欠２: 272 × 0.5 = 136, then 131, 122 (136 × 0.9 = 122.4) and 117.
        code = "249565";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠２";
    	map.get(code)[1] = "136";

        code = "249566";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠２・拘減";
    	map.get(code)[1] = "131";

        code = "249567";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠２・大規模減算";
    	map.get(code)[1] = "122";

        code = "249568";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "117";

        // Ⅳ１・人欠２ repeats Ⅱ２・人欠２: 84, 79, 76 and 71.
        code = "249569";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠２";
    	map.get(code)[1] = "84";

        code = "249570";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠２・拘減";
    	map.get(code)[1] = "79";

        code = "249571";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠２・大規模減算";
    	map.get(code)[1] = "76";

        code = "249572";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉短期入所Ⅳ１・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "71";

        // The 福祉強化短期入所・人欠２ groups start at 249901: 1103 × 0.5 = 551.5 gives 552, then 547, 497
        // (552 × 0.9 = 496.8) and 492.
        code = "249901";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠２";
    	map.get(code)[1] = "552";

        code = "249902";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠２・拘減";
    	map.get(code)[1] = "547";

        code = "249903";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠２・大規模減算";
    	map.get(code)[1] = "497";

        code = "249904";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ６・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "492";

        // Ⅰ５: 968 × 0.5 = 484, then 479, 436 (484 × 0.9 = 435.6) and 431.
        code = "249905";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠２";
    	map.get(code)[1] = "484";

        code = "249906";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠２・拘減";
    	map.get(code)[1] = "479";

        code = "249907";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠２・大規模減算";
    	map.get(code)[1] = "436";

        code = "249908";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ５・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "431";

        // Ⅰ４: 834 × 0.5 = 417, then 412, 375 (417 × 0.9 = 375.3) and 370.
        code = "249909";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠２";
    	map.get(code)[1] = "417";

        code = "249910";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠２・拘減";
    	map.get(code)[1] = "412";

        code = "249911";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠２・大規模減算";
    	map.get(code)[1] = "375";

        code = "249912";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ４・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "370";

        // Ⅰ３: 771 × 0.5 = 385.5 gives 386, then 381, 347 (386 × 0.9 = 347.4) and 342.
        code = "249913";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠２";
    	map.get(code)[1] = "386";

        code = "249914";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠２・拘減";
    	map.get(code)[1] = "381";

        code = "249915";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠２・大規模減算";
    	map.get(code)[1] = "347";

        code = "249916";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "342";

        // Ⅰ２: 699 × 0.5 = 349.5 gives 350, then 345, 315 (350 × 0.9 exactly) and 310.
        code = "249917";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠２";
    	map.get(code)[1] = "350";

        code = "249918";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠２・拘減";
    	map.get(code)[1] = "345";

        code = "249919";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠２・大規模減算";
    	map.get(code)[1] = "315";

        code = "249920";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅰ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "310";

        // Ⅱ６: 790 × 0.5 = 395, then 390, 356 (395 × 0.9 = 355.5, rounded up) and 351.
        code = "249921";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠２";
    	map.get(code)[1] = "395";

        code = "249922";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠２・拘減";
    	map.get(code)[1] = "390";

        code = "249923";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠２・大規模減算";
    	map.get(code)[1] = "356";

        code = "249924";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ６・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "351";

        // Ⅱ５: 718 × 0.5 = 359, then 354, 323 (359 × 0.9 = 323.1) and 318.
        code = "249925";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠２";
    	map.get(code)[1] = "359";

        code = "249926";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠２・拘減";
    	map.get(code)[1] = "354";

        code = "249927";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠２・大規模減算";
    	map.get(code)[1] = "323";

        code = "249928";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ５・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "318";

        // Ⅱ４: 512 × 0.5 = 256, then 251, 230 (256 × 0.9 = 230.4) and 225.
        code = "249929";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠２";
    	map.get(code)[1] = "256";

        code = "249930";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠２・拘減";
    	map.get(code)[1] = "251";

        code = "249931";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠２・大規模減算";
    	map.get(code)[1] = "230";

        code = "249932";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ４・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "225";

        // Ⅱ３: 437 × 0.5 = 218.5 gives 219, then 214, 197 (219 × 0.9 = 197.1) and 192.
        code = "249933";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠２";
    	map.get(code)[1] = "219";

        code = "249934";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠２・拘減";
    	map.get(code)[1] = "214";

        code = "249935";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠２・大規模減算";
    	map.get(code)[1] = "197";

        code = "249936";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "192";

        // Ⅱ２: 369 × 0.5 = 184.5 gives 185, and 185 × 0.9 = 166.5 gives 167, followed by 180 and
        // 162 for the ・拘減 entries.
        code = "249937";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠２";
    	map.get(code)[1] = "185";

        code = "249938";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠２・拘減";
    	map.get(code)[1] = "180";

        code = "249939";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠２・大規模減算";
    	map.get(code)[1] = "167";

        code = "249940";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅱ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "162";

        // Ⅲ３ repeats Ⅰ５ of this series: 484, 479, 436 and 431.
        code = "249941";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠２";
    	map.get(code)[1] = "484";

        code = "249942";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠２・拘減";
    	map.get(code)[1] = "479";

        code = "249943";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠２・大規模減算";
    	map.get(code)[1] = "436";

        code = "249944";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "431";

        // Ⅲ２: 803 × 0.5 = 401.5 gives 402, then 397, 362 (402 × 0.9 = 361.8) and 357.
        code = "249945";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠２";
    	map.get(code)[1] = "402";

        code = "249946";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠２・拘減";
    	map.get(code)[1] = "397";

        code = "249947";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠２・大規模減算";
    	map.get(code)[1] = "362";

        code = "249948";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "357";

        code = "249949";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠２";
    	map.get(code)[1] = "350";

        code = "249950";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠２・拘減";
    	map.get(code)[1] = "345";

        code = "249951";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠２・大規模減算";
    	map.get(code)[1] = "315";

        code = "249952";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅲ１・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "310";

        code = "249953";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠２";
    	map.get(code)[1] = "359";

        code = "249954";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠２・拘減";
    	map.get(code)[1] = "354";

        code = "249955";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠２・大規模減算";
    	map.get(code)[1] = "323";

        code = "249956";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ３・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "318";

        // Ⅳ２: 474 × 0.5 = 237, then 232, 213 (237 × 0.9 = 213.3) and 208. The Ⅳ３ group above and
        // the Ⅳ１ group below repeat Ⅱ５ and Ⅱ２.
        code = "249957";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠２";
    	map.get(code)[1] = "237";

        code = "249958";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠２・拘減";
    	map.get(code)[1] = "232";

        code = "249959";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠２・大規模減算";
    	map.get(code)[1] = "213";

        code = "249960";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ２・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "208";

        code = "249961";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠２";
    	map.get(code)[1] = "185";

        code = "249962";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠２・拘減";
    	map.get(code)[1] = "180";

        code = "249963";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠２・大規模減算";
    	map.get(code)[1] = "167";

        code = "249964";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "福祉強化短期入所Ⅳ１・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "162";

        // 医療短期入所Ⅰ・人欠２: 2907 × 0.5 = 1453.5 gives 1454, then 1449, 1309 (1454 × 0.9 = 1308.6) and
        // 1304.
        code = "249441";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠２";
    	map.get(code)[1] = "1454";

        code = "249442";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠２・拘減";
    	map.get(code)[1] = "1449";

        code = "249443";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠２・大規模減算";
    	map.get(code)[1] = "1309";

        code = "249444";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅰ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "1304";

        // 医療短期入所Ⅱ・人欠２: 2703 × 0.5 = 1351.5 gives 1352, then 1347, 1217 (1352 × 0.9 = 1216.8) and
        // 1212.
        code = "249241";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠２";
    	map.get(code)[1] = "1352";

        code = "249242";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠２・拘減";
    	map.get(code)[1] = "1347";

        code = "249243";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠２・大規模減算";
    	map.get(code)[1] = "1217";

        code = "249244";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅱ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "1212";

        // 医療短期入所Ⅲ・人欠２: 1690 × 0.5 = 845, then 840, 761 (845 × 0.9 = 760.5, rounded up) and 756.
        code = "249341";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠２";
    	map.get(code)[1] = "845";

        code = "249342";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠２・拘減";
    	map.get(code)[1] = "840";

        code = "249343";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠２・大規模減算";
    	map.get(code)[1] = "761";

        code = "249344";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療短期入所Ⅲ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "756";

        // 医療特定短期入所Ⅰ・人欠２: 2785 × 0.5 = 1392.5 gives 1393, then 1388, 1254 (1393 × 0.9 = 1253.7) and
        // 1249.
        code = "249451";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠２";
    	map.get(code)[1] = "1393";

        code = "249452";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠２・拘減";
    	map.get(code)[1] = "1388";

        code = "249453";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠２・大規模減算";
    	map.get(code)[1] = "1254";

        code = "249454";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅰ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "1249";

        // 医療特定短期入所Ⅱ・人欠２: 2571 × 0.5 = 1285.5 gives 1286, then 1281, 1157 (1286 × 0.9 = 1157.4) and
        // 1152.
        code = "249251";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠２";
    	map.get(code)[1] = "1286";

        code = "249252";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠２・拘減";
    	map.get(code)[1] = "1281";

        code = "249253";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠２・大規模減算";
    	map.get(code)[1] = "1157";

        code = "249254";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅱ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "1152";

        // 医療特定短期入所Ⅲ・人欠２: 1588 × 0.5 = 794, then 789, 715 (794 × 0.9 = 714.6) and 710.
        code = "249351";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠２";
    	map.get(code)[1] = "794";

        code = "249352";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠２・拘減";
    	map.get(code)[1] = "789";

        code = "249353";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠２・大規模減算";
    	map.get(code)[1] = "715";

        code = "249354";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅲ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "710";

        // 医療特定短期入所Ⅳ・人欠２: 2027 × 0.5 = 1013.5 gives 1014, then 1009, 913 (1014 × 0.9 = 912.6) and
        // 908.
        code = "249531";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠２";
    	map.get(code)[1] = "1014";

        code = "249532";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠２・拘減";
    	map.get(code)[1] = "1009";

        code = "249533";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠２・大規模減算";
    	map.get(code)[1] = "913";

        code = "249534";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅳ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "908";

        // 医療特定短期入所Ⅴ・人欠２: 1893 × 0.5 = 946.5 gives 947, then 942, 852 (947 × 0.9 = 852.3) and 847.
        code = "249631";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠２";
    	map.get(code)[1] = "947";

        code = "249632";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠２・拘減";
    	map.get(code)[1] = "942";

        code = "249633";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠２・大規模減算";
    	map.get(code)[1] = "852";

        code = "249634";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅴ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "847";

        // 医療特定短期入所Ⅵ・人欠２: 1217 × 0.5 = 608.5 gives 609, then 604, 548 (609 × 0.9 = 548.1) and 543.
        // These are the last entries in init1 that carry a unit count.
        code = "249731";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠２";
    	map.get(code)[1] = "609";

        code = "249732";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠２・拘減";
    	map.get(code)[1] = "604";

        code = "249733";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠２・大規模減算";
    	map.get(code)[1] = "548";

        code = "249734";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "医療特定短期入所Ⅵ・人欠２・大規模減算・拘減";
    	map.get(code)[1] = "543";

        // From here to the end, each entry sets only slot 0, so slot 1 stays null. getName returns
        // these names as usual, but getTanisuu passes null to Integer.parseInt, which throws
        // NumberFormatException, and the catch turns that into 0. A value written to slot 1 of one
        // of these entries would be parsed like the values above.
        code = "246720";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期処遇改善加算Ⅰ";

        // The 処遇改善加算Ⅰ names come as a set of six: one 短期処遇改善加算 code, and five site-type variants
        // under 246725 to 246729 plus 246728. The codes are not in name order; 246729 is listed
        // before 246728.
        code = "246725";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所処遇改善加算Ⅰ";

        code = "246726";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所処遇改善加算Ⅰ";

        code = "246727";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所処遇改善加算Ⅰ";

        code = "246729";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所処遇改善加算Ⅰ";

        code = "246728";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所処遇改善加算Ⅰ";

        // The Ⅱ set repeats the six-name layout with codes 246710 and 246715 to 246719.
        code = "246710";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期処遇改善加算Ⅱ";

        code = "246715";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所処遇改善加算Ⅱ";

        code = "246716";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所処遇改善加算Ⅱ";

        code = "246717";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所処遇改善加算Ⅱ";

        code = "246719";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所処遇改善加算Ⅱ";

        code = "246718";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所処遇改善加算Ⅱ";

        // The Ⅲ set uses 246665 for the plain name and 246690 to 246694 for the variants, so codes
        // within one set are not always near each other.
        code = "246665";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期処遇改善加算Ⅲ";

        code = "246690";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所処遇改善加算Ⅲ";

        code = "246691";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所処遇改善加算Ⅲ";

        code = "246692";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所処遇改善加算Ⅲ";

        code = "246694";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所処遇改善加算Ⅲ";

        code = "246693";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所処遇改善加算Ⅲ";

        // The Ⅳ set: 246670 plus 246695 to 246699, again with the 日中支援 code listed before the 単独型
        // code.
        code = "246670";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期処遇改善加算Ⅳ";

        code = "246695";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所処遇改善加算Ⅳ";

        code = "246696";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所処遇改善加算Ⅳ";

        code = "246697";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所処遇改善加算Ⅳ";

        code = "246699";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所処遇改善加算Ⅳ";

        code = "246698";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所処遇改善加算Ⅳ";

        // The Ⅴ set: 246675 plus 246700 to 246704.
        code = "246675";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期処遇改善加算Ⅴ";

        code = "246700";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所処遇改善加算Ⅴ";

        code = "246701";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所処遇改善加算Ⅴ";

        code = "246702";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所処遇改善加算Ⅴ";

        code = "246704";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所処遇改善加算Ⅴ";

        code = "246703";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所処遇改善加算Ⅴ";

        // The 特別加算 set: 246685 plus 246705 to 246709.
        code = "246685";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期処遇改善特別加算";

        code = "246705";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所処遇改善特別加算";

        code = "246706";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所処遇改善特別加算";

        code = "246707";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所処遇改善特別加算";

        code = "246709";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所処遇改善特別加算";

        code = "246708";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所処遇改善特別加算";

        // The 特定処遇改善加算 entries break the six-name layout. There is one plain code, 246771; the Ⅰ
        // variants sit at 246776, 246778, 246780 and 246782, the Ⅱ variants at the odd codes
        // between them, and there is one 短期単独型 code, 246784. Like the rest of this tail, they
        // store a name only.
        code = "246771";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期特定処遇改善加算";

        code = "246776";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所特定処遇改善加算Ⅰ";

        code = "246778";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所特定処遇改善加算Ⅰ";

        code = "246780";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所特定処遇改善加算Ⅰ";

        code = "246782";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所特定処遇改善加算Ⅰ";

        code = "246777";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型外部利用生援事業所特定処遇改善加算Ⅱ";

        code = "246779";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生活訓練事業所特定処遇改善加算Ⅱ";

        code = "246781";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型生援事業所特定処遇改善加算Ⅱ";

        code = "246783";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期非単独型日中支援生援事業所特定処遇改善加算Ⅱ";

        // This is the last put in init1. When init1 returns, init sets done, so later lookups read
        // this finished map without rebuilding it.
        code = "246784";
    	map.put(code, new String[2]);
    	map.get(code)[0] = "短期単独型事業所特定処遇改善加算";

    }
}
