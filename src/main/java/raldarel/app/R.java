package raldarel.app;

public final class R {

    public static final class color {
        public static int colorAccent = 2131034163;
        public static int colorAccentLite = 2131034164;
        public static int colorPrimary = 2131034165;
        public static int colorPrimaryDark = 2131034166;
        public static int colorPrimaryLight = 2131034167;
        public static int white = 2131034894;

        private color() {
        }
    }

    public static final class drawable {
        public static int abarthfiat = 2131165225;
        public static int acura = 2131165305;
        public static int aixam = 2131165306;
        public static int alfaromeo = 2131165307;
        public static int alpina = 2131165308;
        public static int astonmartin = 2131165309;
        public static int audi = 2131165310;
        public static int austinrover = 2131165311;
        public static int back = 2131165314;
        public static int bmw = 2131165315;
        public static int bogdan = 2131165316;
        public static int brilliance = 2131165317;
        public static int byd = 2131165326;
        public static int cadillac = 2131165327;
        public static int changan = 2131165328;
        public static int chery = 2131165329;
        public static int chevrolet = 2131165330;
        public static int chrysler = 2131165331;
        public static int citroen = 2131165332;
        public static int dacia = 2131165333;
        public static int daewoo = 2131165334;
        public static int daihatsu = 2131165335;
        public static int datsun = 2131165336;
        public static int dodge = 2131165342;
        public static int doodge = 2131165343;
        public static int drautomobiles = 2131165344;
        public static int ego = 2131165345;
        public static int exeed = 2131165346;
        public static int faw = 2131165347;
        public static int ferrari = 2131165348;
        public static int fiat = 2131165349;
        public static int ford = 2131165350;
        public static int fsm = 2131165351;
        public static int fso = 2131165352;
        public static int gac = 2131165353;
        public static int gaz = 2131165354;
        public static int geely = 2131165355;
        public static int gmc = 2131165356;
        public static int greatwall = 2131165357;
        public static int haval = 2131165358;
        public static int honda = 2131165359;
        public static int hongqi = 2131165360;
        public static int hummer = 2131165361;
        public static int hyundai = 2131165362;
        public static int ic_action_search = 2131165363;
        public static int ic_launcher = 2131165374;
        public static int ic_launcher_background = 2131165375;
        public static int ic_launcher_foreground = 2131165376;
        public static int ic_launcher_round = 2131165377;
        public static int infiniti = 2131165387;
        public static int innocentinuovainnocenti = 2131165388;
        public static int irankhodro = 2131165389;
        public static int isuzu = 2131165390;
        public static int item = 2131165391;
        public static int iveco = 2131165392;
        public static int jac = 2131165393;
        public static int jaguar = 2131165394;
        public static int jeep = 2131165395;
        public static int jetour = 2131165396;
        public static int kia = 2131165397;
        public static int lada = 2131165398;
        public static int lancia = 2131165399;
        public static int landrover = 2131165400;
        public static int ldvgrouplimited = 2131165401;
        public static int lexus = 2131165402;
        public static int lifan = 2131165403;
        public static int lincoln = 2131165404;
        public static int logo = 2131165405;
        public static int lotus = 2131165406;
        public static int maserati = 2131165418;
        public static int mazda = 2131165429;
        public static int mercedes = 2131165430;
        public static int mercedesbenz = 2131165431;
        public static int mg = 2131165432;
        public static int miaelectric = 2131165433;
        public static int mini = 2131165434;
        public static int minibmw = 2131165435;
        public static int mitsubishi = 2131165436;
        public static int moskwitsch = 2131165437;
        public static int nissan = 2131165476;
        public static int omoda = 2131165490;
        public static int opel = 2131165491;
        public static int peugeot = 2131165492;
        public static int piaggio = 2131165493;
        public static int pontiac = 2131165494;
        public static int porsche = 2131165495;
        public static int ravon = 2131165496;
        public static int reanault = 2131165497;
        public static int renault = 2131165498;
        public static int rover = 2131165499;
        public static int saab = 2131165500;
        public static int saipa = 2131165501;
        public static int scion = 2131165502;
        public static int seat = 2131165503;
        public static int skoda = 2131165504;
        public static int smartmcc = 2131165505;
        public static int ssangyong = 2131165506;
        public static int subaru = 2131165507;
        public static int suzuki = 2131165508;
        public static int tagaz = 2131165509;
        public static int tank = 2131165510;
        public static int tata = 2131165511;
        public static int tesla = 2131165512;
        public static int thinkndrdic = 2131165514;
        public static int tofas = 2131165515;
        public static int toyota = 2131165518;
        public static int uaz = 2131165519;
        public static int volkswagen = 2131165520;
        public static int volvo = 2131165521;
        public static int vw = 2131165522;
        public static int wiper = 2131165523;
        public static int zastava = 2131165524;
        public static int zaz = 2131165525;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_search = 2131230787;
        public static int articlenumb = 2131230802;
        public static int buttinstruction = 2131230825;
        public static int buttmore = 2131230826;
        public static int card_view = 2131230831;
        public static int image = 2131230950;
        public static int img = 2131230951;
        public static int listview = 2131230972;
        public static int loadingPanel = 2131230973;
        public static int main_button = 2131230975;
        public static int my_recycler_view = 2131231035;
        public static int name = 2131231036;
        public static int toolbar = 2131231199;
        public static int type = 2131231214;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_select_mark = 2131427357;
        public static int activity_select_model = 2131427358;
        public static int activity_select_year = 2131427359;
        public static int activity_show_catalog = 2131427360;
        public static int list_marks = 2131427381;
        public static int list_models = 2131427382;
        public static int list_wiper = 2131427383;
        public static int list_year = 2131427384;

        private layout() {
        }
    }

    public static final class menu {
        public static int dashboard = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755036;
        public static int button_instruc = 2131755044;
        public static int button_more = 2131755045;
        public static int main_activity_text = 2131755085;
        public static int main_button2_text = 2131755086;
        public static int main_button3_text = 2131755087;
        public static int main_button4_text = 2131755088;
        public static int main_button_text = 2131755089;
        public static int title_search = 2131755186;
        public static int title_select_mark_activity = 2131755187;
        public static int title_select_model_activity = 2131755188;
        public static int title_select_year_activity = 2131755189;
        public static int title_show_catalog_activity = 2131755190;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820555;
        public static int Base_Theme_RaldaRelApp = 2131820665;
        public static int CustomToolbarTitleText = 2131820836;
        public static int MainButton = 2131820837;
        public static int MainTheme = 2131820838;
        public static int Theme_RaldaRelApp = 2131821177;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;

        private xml() {
        }
    }

    private R() {
    }
}
