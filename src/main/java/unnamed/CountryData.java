/*
 * Holds constant lookup tables of place names, GMT offsets and hour labels. countries and
 * timezones are parallel arrays: timezones[i] lists the cities for countries[i], so a country
 * chosen by index selects its row of city entries. cities is a separate short list in the same
 * city-and-offset form, and hours gives one label for each hour of the day. Every table is a
 * public static array read by index with no instance needed, and the constructor keeps nothing
 * from its argument.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed. Its arrays are final references, but any caller can
 * still reassign their elements, because final on an array field does not make the contents
 * read-only.
 */
public final class CountryData {

    /**
     * Holds 110 country names in alphabetical order. The position of each name is its key into
     * timezones, so adding, removing or moving a name needs the same change at the same index
     * there; otherwise every later country shows another country's cities. For example,
     * countries[3] is "Australia" and timezones[3] is its seven-city row, starting with "Adelaide
     * = GMT+10:30". Any index from 0 to 109 is valid in both arrays. The trailing comma after the
     * last name is allowed by Java and adds no element.
     */
    public static final String[] countries = {
        "Afghanistan",
        "Argentina",
        "Armenia",
        "Australia",
        "Austria",
        "Azerbaijan",
        "Bahamas",
        "Bangladesh",
        "Belarus",
        "Belgium",
        "Bermuda",
        "Bolivia",
        "Bosnia and Herzegovina",
        "Brazil",
        "Bulgaria",
        "Canada",
        "Cape Verde",
        "Chile",
        "China",
        "Colombia",
        "Costa Rica",
        "Croatia",
        "Cuba",
        "Czech Republic",
        "Denmark",
        "Dominica",
        "Dominican Republic",
        "Ecuador",
        "Egypt",
        "El Salvador",
        "Estonia",
        "Fiji",
        "Finland",
        "France",
        "Georgia",
        "Germany",
        "Greece",
        "Greenland",
        "Guam",
        "Guatemala",
        "Guyana",
        "Hungary",
        "Iceland",
        "India",
        "Indonesia",
        "Iran",
        "Iraq",
        "Israel",
        "Italy",
        "Jamaica",
        "Japan",
        "Kazakhstan",
        "Kenya",
        "Kuwait",
        "Latvia",
        "Liberia",
        "Lithuania",
        "Macedonia",
        "Malaysia",
        "Mexico",
        "Monaco",
        "Mongolia",
        "Morocco",
        "Myanmar",
        "Nepal",
        "Netherlands",
        "New Zealand",
        "Nicaragua",
        "Nigeria",
        "Norway",
        "Oman",
        "Pakistan",
        "Panama",
        "Papua New Guinea",
        "Paraguay",
        "Peru",
        "Philippins",
        "Poland",
        "Portugal",
        "Puerto Rico",
        "Republic Of Ireland",
        "Republic of Korea",
        "Romania",
        "Russian Federation",
        "Samoa",
        "Saudi Arabia",
        "Serbia and Montenegro",
        "Singapore",
        "Slovakia",
        "Slovenia",
        "Solomon Islands",
        "South Africa",
        "Spain",
        "Sri Lanka",
        "Sweden",
        "Switzerland",
        "Taiwan",
        "Thailand",
        "Tonga",
        "Trinidad and Tobago",
        "Turkey",
        "Ukraine",
        "United Arab Emirates",
        "United Kingdom",
        "United States of America",
        "Uruguay",
        "Uzbekistan",
        "Venezuela",
        "Vietnam",
        "Zimbabwe",};
    /**
     * Holds one row per country, in the same order as countries, and each row has one or more
     * strings pairing a city with a fixed offset from GMT, written as a sign, hours and minutes.
     * Rows differ in length: most countries have one entry, Australia has seven, and Canada and
     * the United States of America have eight each. Code that walks a row must therefore use
     * timezones[i].length rather than a fixed count. Not every offset is a whole number of hours:
     * "Kathmandu = GMT+05:45" is 5 × 60 + 45 = 345 minutes ahead, and "St. John's = GMT-03:30" is
     * 210 minutes behind. The country comment lines are labels only; rows are matched to countries
     * purely by position.
     */
    public static final String[][] timezones =
    {
        //Afghanistan
        {
            "Kabul = GMT+04:30",
        },
        //Argentina
        {
            "Buenos Aires = GMT-03:00",
        },
        //Armenia
        {
            "Yerevan = GMT+04:00",
        },
        //Australia
        {
            "Adelaide = GMT+10:30", "Brisbane = GMT+10:00", "Canberra = GMT+11:00", "Darwin = GMT+09:30", "Melbourne = GMT+11:00",
            "Perth = GMT+08:00", "Sydney = GMT+11:00",
        },
        //Austria
        {
            "Vienna = GMT+01:00",
        },
        //Azerbaijan
        {
            "Baku = GMT+04:00",
        },
        //Bahamas
        {
            "Nassau = GMT-05:00",
        },
        //Bangladesh
        {
            "Dhaka = GMT+06:00",
        },
        //Belarus
        {
            "Minsk = GMT+02:00",
        },
        //Belgium
        {
            "Brussels = GMT+01:00",
        },
        //Bermuda
        {
            "Hamilton = GMT-04:00",
        },
        //Bolivia
        {
            "La Paz = GMT-04:00",
        },
        //Bosnia and Herzegovina
        {
            "Sarajevo = GMT+01:00",
        },
        //Brazil
        {
            "Acre = GMT-05:00", "Brasilia = GMT-02:00", "Farnando de Noronha = GMT-02:00", "Manaus = GMT-04:00", "Rio de Janeiro = GMT-02:00",
            "Sao Paulo = GMT-02:00",
        },
        //Bulgaria
        {
            "Sofia = GMT+02:00",
        },
        //Canada
        {
            "Calgary = GMT-07:00", "Halifox = GMT-04:00", "Montreal = GMT-05:00", "Ottawa = GMT-05:00", "St. John's = GMT-03:30",
            "Toronto = GMT-05:00", "Vancouver = GMT-08:00", "Winnipeg = GMT-06:00",
        },
        //Cape Verde
        {
            "Praia = GMT-01:00",
        },
        //Chile
        {
            "Santiago = GMT-03:00",
        },
        //China
        {
            "Beijing = GMT+08:00", "Hong Kong = GMT+08:00",
        },
        //Colombia
        {
            "Bogota = GMT-05:00",
        },
        //Costa Rica
        {
            "San Jose = GMT-06:00",
        },
        //Croatia
        {
            "Zagreb = GMT+01:00",
        },
        //Cuba
        {
            "Havana = GMT-05:00",
        },
        //Czech Republic
        {
            "Prague = GMT+01:00",
        },
        //Denmark
        {
            "Copenhagen = GMT+01:00",
        },
        //Dominica
        {
            "Roseau = GMT-04:00",
        },
        //Dominican Republic
        {
            "Santa Dominican = GMT-04:00",
        },
        //Ecuador
        {
            "Quito = GMT-05:00",
        },
        //Egypt
        {
            "Cairo = GMT+02:00",
        },
        //El Salvador
        {
            "San Savador = GMT-06:00",
        },
        //Estonia
        {
            "Tallinn = GMT+02:00",
        },
        //Fiji
        {
            "Suva = GMT+12:00",
        },
        //Finland
        {
            "Helsinki = GMT+02:00",
        },
        //France
        {
            "Paris = GMT+01:00",
        },
        //Georgia
        {
            "Tabilisi = GMT+04:00",
        },
        //Germany
        {
            "Berlin = GMT+01:00",
        },
        //Greece
        {
            "Athens = GMT+02:00",
        },
        //Greenland
        {
            "Nuuk = GMT-03:00",
        },
        //Guam
        {
            "Agana = GMT+10:00",
        },
        //Guatemala
        {
            "Guatemala = GMT-06:00",
        },
        //Guyana
        {
            "Georgetown = GMT-04:00",
        },
        //Hungary
        {
            "Budapest = GMT+01:00",
        },
        //Iceland
        {
            "Reykjavik = GMT+00:00",
        },
        //India
        {
            "Chennai = GMT+05:30", "Kolkata = GMT+05:30", "Mumbai = GMT+05:30", "New Delhi = GMT+05:30",
        },
        //Indonesia
        {
            "Jakarta = GMT+07:00", "Jayapura = GMT+09:00", "Makassar = GMT+08:00",
        },
        //Iran
        {
            "Tehran = GMT+03:30",
        },
        //Iraq
        {
            "Baghdad = GMT+03:00",
        },
        //Israel
        {
            "Jerusalem = GMT+02:00",
        },
        //Italy
        {
            "Rome = GMT+01:00",
        },
        //Jamaica
        {
            "Kingston = GMT-05:00",
        },
        //Japan
        {
            "Osaka = GMT+09:00", "Sapporo = GMT+09:00", "Tokyo = GMT+09:00",
        },
        //Kazakhstan
        {
            "Astana = GMT+06:00",
        },
        //Kenya
        {
            "Kenya = GMT+03:00",
        },
        //Kuwait
        {
            "Kuwait = GMT+03:00",
        },
        //Latvia
        {
            "Riga = GMT+02:00",
        },
        //Liberia
        {
            "Monrovia = GMT+00:00",
        },
        //Lithuania
        {
            "Vilnius = GMT+02:00",
        },
        //Macedonia
        {
            "Skopje = GMT+01:00",
        },
        //Malaysia
        {
            "Kuala Lumpur = GMT+08:00",
        },
        //Mexico
        {
            "Chihuahua = GMT-07:00", "Maxico City = GMT-06:00", "Tijuana = GMT-08:00",
        },
        //Monaco
        {
            "Monaco = GMT+01:00",
        },
        //Mongolia
        {
            "Ulaanbaatar = GMT+08:00",
        },
        //Morocco
        {
            "Casablanca = GMT+00:00", "Rabat = GMT+00:00",
        },
        //Myanmar
        {
            "Rangoon = GMT+06:30",
        },
        //Nepal
        {
            "Kathmandu = GMT+05:45",
        },
        //Netherlands
        {
            "Amsterdam = GMT+01:00",
        },
        //New Zealand
        {
            "Auckland = GMT+13:00", "Wellington = GMT+13:00",
        },
        //Nicaragua
        {
            "Managua = GMT-06:00",
        },
        //Nigeria
        {
            "Abuja = GMT+01:00",
        },
        //Norway
        {
            "Osolo = GMT+01:00",
        },
        //Oman
        {
            "Muscat = GMT+04:00",
        },
        //Pakistan
        {
            "Islamabad = GMT+05:00", "Karachi = GMT+05:00",
        },
        //Panama
        {
            "Panama City = GMT-05:00",
        },
        //Papua New Guinea
        {
            "Port Moresby = GMT+10:00",
        },
        //Paraguay
        {
            "Asuncion = GMT-03:00",
        },
        //Peru
        {
            "Lima = GMT-05:00",
        },
        //Philippines
        {
            "Manila = GMT+08:00",
        },
        //Poland
        {
            "Warsaw = GMT+01:00",
        },
        //Portugal
        {
            "Lisbon = GMT+00:00",
        },
        //Puerto Rico
        {
            "San Juan = GMT-04:00",
        },
        //Republic of Ireland
        {
            "Dublin = GMT+00:00",
        },
        //Republic of Korea (South Korea)
        {
            "Seoul = GMT+09:00",
        },
        //Romania
        {
            "Bucharest = GMT+02:00",
        },
        //Russia
        {
            "Moscow = GMT+03:00", "Novosibirsk = GMT+06:00", "Dt. Petersburg = GMT+03:00", "Vladivostok = GMT+10:00",
        },
        //Samoa
        {
            "Apia = GMT-11:00",
        },
        //Saudi Arabia
        {
            "Riyadh = GMT+03:00",
        },
        //Serbia and Montenegro
        {
            "Belgrade = GMT+01:00",
        },
        //Singapore
        {
            "Singapore = GMT+08:00",
        },
        //Slovakia
        {
            "Bratislava = GMT+01:00",
        },
        //Slovenia
        {
            "Ljubljana = GMT+01:00",
        },
        //Solomon Islands
        {
            "Honiara = GMT+11:00",
        },
        //South Africa
        {
            "Johannesburg = GMT+02:00", "Pretoria = GMT+02:00",
        },
        //Spain
        {
            "Madrid = GMT+01:00",
        },
        //Sri Lanka
        {
            "Colombo = GMT+05:30",
        },
        //Sweden
        {
            "Stockholm = GMT+01:00",
        },
        //Switzerland
        {
            "Bern = GMT+01:00", "Zurich = GMT+01:00",
        },
        //Taiwan
        {
            "Taipei = GMT+08:00",
        },
        //Thailand
        {
            "Bangkok = GMT+07:00",
        },
        //Tonga
        {
            "Nuku Alofa = GMT+13:00",
        },
        //Trinidad and Tobago
        {
            "Port of Spain = GMT-04:00",
        },
        //Turkey
        {
            "Ankara = GMT+02:00", "Istanbul = GMT+02:00",
        },
        //Ukraine
        {
            "Kiev = GMT+02:00",
        },
        //United Arab Emirates
        {
            "Abu Dhabi = GMT+04:00",
        },
        //The United Kingdom
        {
            "Edinburgh = GMT+00:00", "London = GMT+00:00",
        },
        //USA
        {
            "Chicago = GMT-06:00", "Columbus, Atlanta = GMT-05:00", "Las Vegas = GMT-08:00", "Los Angeles = GMT-08:00", "Miami, Boston = GMT-05:00",
            "New York = GMT-05:00", "San Francisco = GMT-08:00", "Washington DC = GMT-05:00",
        },
        //Uruguay
        {
            "Montevideo = GMT-02:00",
        },
        //Uzbekistan
        {
            "Tashkent = GMT+05:00",
        },
        //Venezuela
        {
            "Caracas = GMT-04:00",
        },
        //Vietnam
        {
            "Hanoi = GMT+07:00",
        },
        //Zimbabwe
        {
            "Harare= GMT+02:00",
        }

    };
    /**
     * Holds 24 labels whose index equals the hour they show, so hours[0] is "00:00 Midnight",
     * hours[12] is "12:00 Noon" and hours[23] is "23:00 ". An hour value from 0 to 23 can index it
     * directly, while 24 or more, or a negative value, throws ArrayIndexOutOfBoundsException.
     * Apart from the midnight and noon entries, each label ends in a space, which matters to any
     * code that compares these strings or measures their width.
     */
    public static final String[] hours = {
        "00:00 Midnight",
        "01:00 ",
        "02:00 ",
        "03:00 ",
        "04:00 ",
        "05:00 ",
        "06:00 ",
        "07:00 ",
        "08:00 ",
        "09:00 ",
        "10:00 ",
        "11:00 ",
        "12:00 Noon",
        "13:00 ",
        "14:00 ",
        "15:00 ",
        "16:00 ",
        "17:00 ",
        "18:00 ",
        "19:00 ",
        "20:00 ",
        "21:00 ",
        "22:00 ",
        "23:00 ",};
    /**
     * Holds 25 city entries in alphabetical order by city, in the same city-equals-offset form as
     * timezones. Each string here also appears with the same text in some timezones row; for
     * example, "Tokyo = GMT+09:00" is in Japan's row. The two arrays are independent literals,
     * though, so editing an offset in one leaves the other unchanged, and both need the same edit
     * to stay consistent.
     */
    public static final String[] cities = {
        "Athens = GMT+02:00",
        "Baghdad = GMT+03:00",
        "Bangkok = GMT+07:00",
        "Beijing = GMT+08:00",
        "Berlin = GMT+01:00",
        "Copenhagen = GMT+01:00",
        "Dhaka = GMT+06:00",
        "Hong Kong = GMT+08:00",
        "Islamabad = GMT+05:00",
        "Jakarta = GMT+07:00",
        "Jerusalem = GMT+02:00",
        "Johannesburg = GMT+02:00",
        "Kabul = GMT+04:30",
        "Kathmandu = GMT+05:45",
        "Kuwait = GMT+03:00",
        "London = GMT+00:00",
        "Moscow = GMT+03:00",
        "New Delhi = GMT+05:30",
        "New York = GMT-05:00",
        "Paris = GMT+01:00",
        "Rangoon = GMT+06:30",
        "Rome = GMT+01:00",
        "Singapore = GMT+08:00",
        "Sydney = GMT+11:00",
        "Tokyo = GMT+09:00",};

    /**
     * Takes a MainCanvas but neither stores nor uses it, so passing null behaves the same as
     * passing a canvas, and an instance carries no data beyond the shared static arrays.
     */
    public CountryData(MainCanvas midlet) {
    }
}
