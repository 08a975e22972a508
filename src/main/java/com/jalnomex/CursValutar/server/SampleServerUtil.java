/*
 * Returns rates data without any network access. A caller builds it with a url, as with
 * ServerUtil, and calls ServerRequest, but always gets the same JSON text back. Its ServerRequest
 * declares no IOException, so the server-down paths the tests exercise with ServerUtil never occur
 * here. The text holds one info element and then thirty currency elements. With the four-decimal,
 * signed and coloured format that CursActivityTest checks on the list, EUR here would show -0.0011
 * in red and XAU +1.1948 in green.
 */
package com.jalnomex.CursValutar.server;

/**
 * Holds a url but produces the same text on every call.
 */
public class SampleServerUtil {

    /**
     * Public and mutable, and never read by this class, so changing it has no effect on the
     * returned text.
     */
    public String url;

    /**
     * Keeps the same constructor shape as ServerUtil, so either class can be built from the same
     * url value.
     */
    public SampleServerUtil(String url){
        this.url=url;
    }

    // Returns fixed sample data; the url is not used.
    public String ServerRequest(){

        // JSON array. Element 0 has only "info" with a yyyy-MM-dd date. Every later element has
        // "valoare" as a quoted string, "diferenta" as an unquoted number with long decimal tails,
        // "nume_valuta" and "simbol_valuta". The adapters read "diferenta" with
        // Double.parseDouble, so it must reach them as a plain decimal string. Each lowercased
        // simbol_valuta needs a matching drawable. TRY is listed and relies on the try1 mapping in
        // the adapters, and RSD's diferenta of exactly 0 shows unsigned and red.
        return "[{\"info\":\"2021-04-02\"},"+
        "{\"valoare\":\"4.9106\",\"diferenta\":-0.00110000000000010089706847793422639369964599609375,\"nume_valuta\":\"Euro\",\"simbol_valuta\":\"EUR\"},"+
        "{\"valoare\":\"4.1684\",\"diferenta\":-0.01520000000000010231815394945442676544189453125,\"nume_valuta\":\"Dolarul SUA\",\"simbol_valuta\":\"USD\"},"+
        "{\"valoare\":\"231.7812\",\"diferenta\":1.194800000000014961187844164669513702392578125,\"nume_valuta\":\"Gramul de aur\",\"simbol_valuta\":\"XAU\"},"+
        "{\"valoare\":\"3.1724\",\"diferenta\":0.0068000000000001392663762089796364307403564453125,\"nume_valuta\":\"Dolarul australian\",\"simbol_valuta\":\"AUD\"},"+
        "{\"valoare\":\"2.5107\",\"diferenta\":-0.000599999999999933919525574310682713985443115234375,\"nume_valuta\":\"Leva bulgareasca\",\"simbol_valuta\":\"BGN\"},"+
        "{\"valoare\":\"3.3183\",\"diferenta\":-0.007300000000000306243919112603180110454559326171875,\"nume_valuta\":\"Dolarul canadian\",\"simbol_valuta\":\"CAD\"},"+
        "{\"valoare\":\"4.4304\",\"diferenta\":0.00879999999999991899812812334857881069183349609375,\"nume_valuta\":\"Francul elvetian\",\"simbol_valuta\":\"CHF\"},"+
        "{\"valoare\":\"0.1881\",\"diferenta\":-0.000300000000000022470914018413168378174304962158203125,\"nume_valuta\":\"Coroana ceha\",\"simbol_valuta\":\"CZK\"},"+
        "{\"valoare\":\"0.6602\",\"diferenta\":-0.000199999999999977973175191436894237995147705078125,\"nume_valuta\":\"Coroana daneza\",\"simbol_valuta\":\"DKK\"},"+
        "{\"valoare\":\"0.2653\",\"diferenta\":-0.001300000000000023359092438113293610513210296630859375,\"nume_valuta\":\"Lira egipteana\",\"simbol_valuta\":\"EGP\"},"+
        "{\"valoare\":\"5.7656\",\"diferenta\":0.00410000000000021458390619955025613307952880859375,\"nume_valuta\":\"Lira sterlina\",\"simbol_valuta\":\"GBP\"},"+
        "{\"valoare\":\"1.3586\",\"diferenta\":0.0021999999999999797495320308371447026729583740234375,\"nume_valuta\":\"100 Forinti maghiari\",\"simbol_valuta\":\"HUF\"},"+
        "{\"valoare\":\"3.7738\",\"diferenta\":-0.003299999999999858601995583740063011646270751953125,\"nume_valuta\":\"100 Yeni japonezi\",\"simbol_valuta\":\"JPY\"},"+
        "{\"valoare\":\"0.2313\",\"diferenta\":-0.0003999999999999837019259985027019865810871124267578125,\"nume_valuta\":\"Leul moldovenesc\",\"simbol_valuta\":\"MDL\"},"+
        "{\"valoare\":\"0.4887\",\"diferenta\":-0.000699999999999978417264401286956854164600372314453125,\"nume_valuta\":\"Coroana norvegiana\",\"simbol_valuta\":\"NOK\"},"+
        "{\"valoare\":\"1.0672\",\"diferenta\":0.0039000000000000145661260830820538103580474853515625,\"nume_valuta\":\"Zlotul polonez\",\"simbol_valuta\":\"PLN\"},"+
        "{\"valoare\":\"0.0547\",\"diferenta\":-0.000400000000000004518607710224387119524180889129638671875,\"nume_valuta\":\"Rubla rusesca\",\"simbol_valuta\":\"RUB\"},"+
        "{\"valoare\":\"0.4782\",\"diferenta\":-0.000599999999999989430676805568509735167026519775390625,\"nume_valuta\":\"Coroana suedeza\",\"simbol_valuta\":\"SEK\"},"+
        "{\"valoare\":\"0.5183\",\"diferenta\":0.00890000000000001900701818158267997205257415771484375,\"nume_valuta\":\"Lira turceasca\",\"simbol_valuta\":\"TRY\"},"+
        "{\"valoare\":\"5.9181\",\"diferenta\":-0.01020000000000020889956431346945464611053466796875,\"nume_valuta\":\"DST\",\"simbol_valuta\":\"XDR\"},"+
        "{\"valoare\":\"0.2848\",\"diferenta\":0.001300000000000023359092438113293610513210296630859375,\"nume_valuta\":\"Randul sud-african\",\"simbol_valuta\":\"ZAR\"},"+
        "{\"valoare\":\"0.7302\",\"diferenta\":-0.01250000000000006661338147750939242541790008544921875,\"nume_valuta\":\"Realul brazilian\",\"simbol_valuta\":\"BRL\"},"+
        "{\"valoare\":\"0.6352\",\"diferenta\":-0.00109999999999998987476601541857235133647918701171875,\"nume_valuta\":\"Renminbi-ul chinezesc\",\"simbol_valuta\":\"CNY\"},"+
        "{\"valoare\":\"0.0568\",\"diferenta\":-0.000199999999999998789856903158579370938241481781005859375,\"nume_valuta\":\"Rupia Indiana\",\"simbol_valuta\":\"INR\"},"+
        "{\"valoare\":\"0.3696\",\"diferenta\":-0.000400000000000011457501614131615497171878814697265625,\"nume_valuta\":\"100 Woni sud-coreeni\",\"simbol_valuta\":\"KRW\"},"+
        "{\"valoare\":\"0.2055\",\"diferenta\":0.000599999999999989430676805568509735167026519775390625,\"nume_valuta\":\"Peso-ul mexican\",\"simbol_valuta\":\"MXN\"},"+
        "{\"valoare\":\"2.9279\",\"diferenta\":0.011600000000000054711790653527714312076568603515625,\"nume_valuta\":\"Dolarul neo-zeelandez\",\"simbol_valuta\":\"NZD\"},"+
        "{\"valoare\":\"0.0418\",\"diferenta\":0,\"nume_valuta\":\"Dinarul sarbesc\",\"simbol_valuta\":\"RSD\"},"+
        "{\"valoare\":\"0.1491\",\"diferenta\":-0.00119999999999997886135361113701947033405303955078125,\"nume_valuta\":\"Hryvna ucraineana\",\"simbol_valuta\":\"UAH\"},"+
        "{\"valoare\":\"1.1348\",\"diferenta\":-0.00419999999999998152588887023739516735076904296875,\"nume_valuta\":\"Dirhamul Emiratelor Arabe\",\"simbol_valuta\":\"AED\"}]";
    }
}
