package com.jalvaza.tv.data

import java.text.Normalizer

// Country / language grouping for IPTV entries.
//
// Channel titles carry a short country code in one of two shapes:
//
//   "FR| CNEWS"          prefix:   CODE then a separator (| : - – — ▎ • » ] / ( or two spaces)
//   "[FR] CNEWS"         bracket:  CODE inside [ ], ( ) or | | at the start
//
// Both are decoded into a region so the user can pick which regions to see.

object Regions {

    /**
     * codes and names must be upper case without accents to match folded titles. The order of ALL
     * decides which name wins in detect().
     */
    data class Region(
        val id: String,
        val en: String,
        val es: String,
        val flag: String,
        /** Codes that declare this region in a title prefix or bracket. */
        val codes: List<String>,
        /** Country words matched at the start of a title ("GREECE AEK ATHENS…"). */
        val names: List<String> = emptyList(),
    ) {
        /**
         * Spanish text only when the UI language is exactly "es"; every other language gets
         * English. The flag and the text are separated by two spaces.
         */
        val label: String
            get() = "$flag  " + (if (Repo.uiLang == "es") es else en)
    }

    val ALL: List<Region> = listOf(
        Region("us", "USA", "Estados Unidos", "🇺🇸", listOf("US", "USA"), names = listOf("UNITED STATES")),
        Region("mx", "Mexico", "México", "🇲🇽", listOf("MX", "MEX", "LV"), names = listOf("MEXICO")),
        Region("ca", "Canada", "Canadá", "🇨🇦", listOf("CA", "CAN"), names = listOf("CANADA")),
        Region("latam", "Latin America", "Latinoamérica", "🌎", listOf("LAT", "LATAM", "LATIN", "LATINO", "LA"), names = listOf("LATINO", "LATIN", "LATINOAMERICA", "LATIN AMERICA")),
        Region("en", "English", "Inglés", "🇬🇧", listOf("EN", "ENG"), names = listOf("ENGLISH")),
        Region("es", "Spain · Spanish", "España · Español", "🇪🇸", listOf("ES", "ESP", "SPA"), names = listOf("SPAIN", "ESPANA", "ESPANOL", "SPANISH", "CASTELLANO")),
        Region("uk", "United Kingdom", "Reino Unido", "🇬🇧", listOf("UK", "GB"), names = listOf("UNITED KINGDOM")),
        Region("ar", "Argentina", "Argentina", "🇦🇷", listOf("ARG"), names = listOf("ARGENTINA")),
        Region("co", "Colombia", "Colombia", "🇨🇴", listOf("CO", "COL"), names = listOf("COLOMBIA")),
        Region("cl", "Chile", "Chile", "🇨🇱", listOf("CL", "CHI"), names = listOf("CHILE")),
        Region("pe", "Peru", "Perú", "🇵🇪", listOf("PE", "PER"), names = listOf("PERU")),
        Region("ve", "Venezuela", "Venezuela", "🇻🇪", listOf("VE", "VEN"), names = listOf("VENEZUELA")),
        Region("ec", "Ecuador", "Ecuador", "🇪🇨", listOf("EC", "ECU"), names = listOf("ECUADOR")),
        Region("do", "Dominican Rep.", "Rep. Dominicana", "🇩🇴", listOf("DO", "DOM", "RD"), names = listOf("DOMINICANA", "DOMINICAN")),
        Region("pr", "Puerto Rico", "Puerto Rico", "🇵🇷", listOf("PR"), names = listOf("PUERTO RICO")),
        Region("cu", "Cuba", "Cuba", "🇨🇺", listOf("CU", "CUB"), names = listOf("CUBA")),
        Region("cam", "Central America", "Centroamérica", "🌎", listOf("CAM", "GT", "HN", "SV", "CR", "PA", "NI"), names = listOf("CENTROAMERICA", "CENTRAL AMERICA", "GUATEMALA", "HONDURAS", "EL SALVADOR", "COSTA RICA", "PANAMA", "NICARAGUA")),
        Region("br", "Brazil", "Brasil", "🇧🇷", listOf("BR", "BRA"), names = listOf("BRAZIL", "BRASIL")),
        Region("pt", "Portugal", "Portugal", "🇵🇹", listOf("PT", "POR"), names = listOf("PORTUGAL", "PORTUGUESE")),
        Region("fr", "France · French", "Francia · Francés", "🇫🇷", listOf("FR", "FRA"), names = listOf("FRANCE", "FRENCH", "FRANCAIS")),
        Region("de", "Germany · German", "Alemania · Alemán", "🇩🇪", listOf("DE", "GER", "DEU"), names = listOf("GERMANY", "GERMAN", "DEUTSCH", "DEUTSCHLAND")),
        Region("it", "Italy · Italian", "Italia · Italiano", "🇮🇹", listOf("IT", "ITA"), names = listOf("ITALY", "ITALIA", "ITALIAN")),
        Region("nl", "Netherlands", "Países Bajos", "🇳🇱", listOf("NL", "NED"), names = listOf("NETHERLANDS", "HOLLAND", "DUTCH")),
        Region("be", "Belgium", "Bélgica", "🇧🇪", listOf("BE", "BEL"), names = listOf("BELGIUM", "BELGIQUE")),
        Region("ch", "Switzerland", "Suiza", "🇨🇭", listOf("CH", "SUI"), names = listOf("SWITZERLAND", "SCHWEIZ", "SUISSE")),
        Region("at", "Austria", "Austria", "🇦🇹", listOf("AT", "AUT"), names = listOf("AUSTRIA")),
        Region("ie", "Ireland", "Irlanda", "🇮🇪", listOf("IE", "IRL"), names = listOf("IRELAND", "IRISH")),
        Region("nordic", "Nordic", "Nórdicos", "🇸🇪", listOf("SE", "NO", "DK", "FI", "SWE", "NOR", "DEN", "FIN", "NORDIC", "SCAN"), names = listOf("SWEDEN", "NORWAY", "DENMARK", "FINLAND", "NORDIC", "SCANDINAVIA")),
        Region("pl", "Poland", "Polonia", "🇵🇱", listOf("PL", "POL"), names = listOf("POLAND", "POLSKA", "POLISH")),
        Region("ru", "Russia · Russian", "Rusia · Ruso", "🇷🇺", listOf("RU", "RUS"), names = listOf("RUSSIA", "RUSSIAN")),
        Region("ua", "Ukraine", "Ucrania", "🇺🇦", listOf("UA", "UKR"), names = listOf("UKRAINE")),
        Region("gr", "Greece", "Grecia", "🇬🇷", listOf("GR", "GRE"), names = listOf("GREECE", "GREEK")),
        Region("ro", "Romania", "Rumania", "🇷🇴", listOf("RO", "ROM"), names = listOf("ROMANIA")),
        Region("balkan", "Balkans · Ex-Yu", "Balcanes", "🇷🇸", listOf("EXYU", "YU", "RS", "HR", "BA", "SRB", "HRV", "BIH", "ALB", "AL", "MK", "SI", "BG"), names = listOf("EX-YU", "EXYU", "BALKAN", "SERBIA", "CROATIA", "BOSNIA", "ALBANIA", "BULGARIA", "SLOVENIA", "MACEDONIA")),
        Region("tr", "Turkey", "Turquía", "🇹🇷", listOf("TR", "TUR"), names = listOf("TURKEY", "TURKIYE", "TURKISH")),
        Region("arab", "Arabic", "Árabe", "🇸🇦", listOf("AR", "ARA", "ARB", "AE", "SA", "MENA"), names = listOf("ARABIC", "ARAB")),
        Region("ir", "Iran · Persian", "Irán · Persa", "🇮🇷", listOf("IR", "IRN", "FA"), names = listOf("IRAN", "PERSIAN", "FARSI")),
        Region("in", "India", "India", "🇮🇳", listOf("IN", "IND"), names = listOf("INDIA", "HINDI", "PUNJABI", "TAMIL", "TELUGU")),
        Region("pk", "Pakistan", "Pakistán", "🇵🇰", listOf("PK", "PAK"), names = listOf("PAKISTAN", "URDU")),
        Region("bd", "Bangladesh", "Bangladés", "🇧🇩", listOf("BD", "BAN"), names = listOf("BANGLA", "BANGLADESH")),
        Region("ph", "Philippines", "Filipinas", "🇵🇭", listOf("PH", "PHL"), names = listOf("PHILIPPINES", "FILIPINO", "PINOY")),
        Region("asia", "East Asia", "Asia Oriental", "🌏", listOf("CN", "JP", "KR", "HK", "TW", "TH", "VN", "MY", "ID", "SG", "CHN", "JPN", "KOR"), names = listOf("CHINA", "CHINESE", "JAPAN", "JAPANESE", "KOREA", "KOREAN", "THAILAND", "VIETNAM", "INDONESIA", "MALAYSIA")),
        Region("au", "Australia · NZ", "Australia · NZ", "🇦🇺", listOf("AU", "AUS", "NZ"), names = listOf("AUSTRALIA", "NEW ZEALAND")),
        Region("africa", "Africa", "África", "🌍", listOf("AF", "AFR", "ZA", "NG", "KE", "GH", "MA", "DZ", "TN", "EG"), names = listOf("AFRICA", "NIGERIA", "KENYA", "GHANA", "MOROCCO", "ALGERIA", "TUNISIA", "EGYPT")),
        Region("carib", "Caribbean", "Caribe", "🏝", listOf("CARIB", "JM", "HT", "TT"), names = listOf("CARIBBEAN", "CARIBE", "JAMAICA", "HAITI", "TRINIDAD")),
        Region("il", "Israel · Hebrew", "Israel · Hebreo", "🇮🇱", listOf("IL", "ISR", "HE"), names = listOf("ISRAEL", "HEBREW")),
    )

    /** Default region selection, used when the user has chosen none. */
    val DEFAULTS = setOf("us", "mx", "ca", "latam", "en", "es")

    /**
     * Ids must be unique, otherwise a later region replaces an earlier one here.
     */
    private val byId = ALL.associateBy { it.id }
    /**
     * toMap keeps the last pair for a repeated key, so a code listed under two regions would map
     * to the later one in ALL.
     */
    private val byCode: Map<String, String> =
        ALL.flatMap { r -> r.codes.map { it to r.id } }.toMap()

    /**
     * The separator is required, so "CNN NEWS" declares nothing: one space is neither a separator
     * nor two spaces. "FR  CNEWS" and "FR| CNEWS" both yield FR.
     */
    private val prefixRe = Regex("""^[^A-Z0-9]*([A-Z]{2,6})\s*(?:[|:\-–—▎•»\]/(]|\s{2,})""")
    /**
     * Matches " VS ", " V. ", " @ " and " X " between words. Such titles return null and are
     * therefore always shown by allowed().
     */
    private val matchRe = Regex("""\sVS?\.?\s|\s@\s|\sX\s""")

    // Leading bracketed country code, e.g. "[UK] Sky News" / "(US) CNN" / "|US| ABC".
    // Anchored to the start so a [HD] tag at the end never wins.
    private val bracketRe = Regex("""^\s*[\[(|]\s*([A-Z]{2,6})\s*[\])|]""")

    // One pattern per country word: the word must lead the title (after any
    // non-alphanumeric characters) and not run on into further letters.
    private val byName: List<Pair<Regex, String>> = ALL.flatMap { r ->
        r.names.map { n ->
            Regex("^[^A-Z0-9]*" + Regex.escape(n) + "([^A-Z]|$)") to r.id
        }
    }

    /**
     * NFD splits accented letters into base plus combining mark, and the marks are then dropped,
     * so "España" becomes "ESPANA". This is why every code and name is written in unaccented
     * capitals.
     */
    private fun fold(s: String): String =
        Normalizer.normalize(s, Normalizer.Form.NFD)
            .replace(Regex("\\p{M}+"), "").uppercase()

    fun region(id: String): Region? = byId[id]

    /** Regions the user chose; falls back to [DEFAULTS] when unset. */
    fun selected(): Set<String> = Repo.prefs.regions ?: DEFAULTS

    /**
     * The region id a title declares, or null if it declares none.
     */
    fun detect(title: String): String? {
        // All regexes below assume folded text: they only test A-Z, never lower case or accents.
        val name = fold(title)
        // A bracket wins over a prefix when both could match, because it is tried first.
        val declared = bracketRe.find(name)?.groupValues?.get(1)
            ?: prefixRe.find(name)?.groupValues?.get(1)
        // A code the table does not know, such as "[HD]", does not end detection; the title still
        // gets the country-word check below.
        if (declared != null) byCode[declared]?.let { return it }

        // Unprefixed: a leading country word ("GREECE AEK ATHENS…"). Keep the
        // keyword fallback from mistaking an actual VS matchup for a region.
        if (matchRe.containsMatchIn(name)) return null
        // Several patterns can match one title; the first in ALL order wins, so reordering ALL can
        // change results.
        return byName.firstOrNull { it.first.containsMatchIn(name) }?.second
    }

    /**
     * Show this title? True when it declares one of [regions], or when it
     * declares no region at all.
     */
    fun allowed(title: String, regions: Set<String> = selected()): Boolean {
        // Titles with no detectable region are always allowed, even when the set is empty. An
        // empty selection therefore still shows all unlabeled titles.
        val declared = detect(title) ?: return true
        return declared in regions
    }

    /**
     * Classify raw titles into the regions they declare, with the number of
     * titles per region; default regions come first, then by descending count.
     */
    fun found(titles: List<String>): List<Pair<Region, Int>> =
        titles.mapNotNull { detect(it) }
            .groupingBy { it }.eachCount()
            .mapNotNull { (rid, n) -> byId[rid]?.let { it to n } }
            .sortedWith(compareBy<Pair<Region, Int>> { it.first.id !in DEFAULTS }.thenByDescending { it.second })
}
