/*
 * Shows a fixed catalogue of diseases as a list grouped under one-letter keys, with a side letter
 * bar for jumping between groups and a search box on top. onCreate sets up the layout, the header,
 * the letter bar listener and the search view, then calls initDate. initDate turns the JSON text
 * embedded in parse into ListItemDiseaseModel objects, hands them to a DiseaseLetterAdapter and
 * wires that adapter to the list and to the search view's filter. Letter touches become list
 * positions through the adapter's sections, a row tap opens DiseaseDetailActivity with the row's
 * id and name, and the search button opens DiseaseSearchActivity with the typed key. The single
 * adapter field is shared by the list, the filter and the letter handler, so it has to exist
 * before any of them is used.
 */
package zj.health.patient.activitys.healthpedia.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.lanrelor.zj.myg.patient.R;
import com.pelvofen.widget.LetterListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import zj.health.patient.BK;
import zj.health.patient.CustomSearchView;
import zj.health.patient.HeaderView;
import zj.health.patient.activitys.base.BaseActivity;
import zj.health.patient.adapter.DiseaseLetterAdapter;
import zj.health.patient.model.ListItemDiseaseModel;
import zj.health.patient.uitls.ParseUtil;

/**
 * The activity implements all three listener interfaces itself, so onCreate and initDate pass this
 * as the listener to the letter bar, the search view and the list. Each interface then reaches the
 * activity through exactly one method here: onTouchingLetterChanged for the bar, search and verify
 * for the search view, and onItemClick for the rows. There is no separate listener object to keep
 * alive or unregister, and these callbacks run only after onCreate has registered them.
 */
public class DiseaseLetterListActivity extends BaseActivity implements LetterListView.OnTouchingLetterChangedListener, CustomSearchView.OnSearchListener, AdapterView.OnItemClickListener {

    /**
     * The sticky-header list that shows one row per disease and a pinned header for the current
     * letter group. It is filled from R.id.list_view by the injection call in onCreate and stays
     * null before that call, so nothing may touch it before BK.inject. initDate sets its adapter
     * and click listener, and onItemClick and onTouchingLetterChanged read from it and move it.
     */
    @InjectView(R.id.list_view)
    StickyListHeadersListView listview;
    /**
     * The side index bar, filled by injection from R.id.letterlistview. onCreate registers this
     * activity on it, and each letter the user drags across is delivered to
     * onTouchingLetterChanged as a string plus an index. Only the first character of that string
     * is used to choose a section.
     */
    @InjectView(R.id.letterlistview)
    LetterListView letterListView;

    /**
     * Built in code in onCreate rather than injected from the layout. It must exist before
     * initDate runs, because initDate hands it the adapter's Filter; calling initDate earlier
     * would dereference a null field.
     */
    private CustomSearchView searchView;
    /**
     * Created once in initDate from the parsed list and never replaced. It serves three roles at
     * once: the data source of the list, the source of section letters and section start positions
     * for the letter bar, and the owner of the Filter used by the search box. Replacing it would
     * require redoing all three links.
     */
    private DiseaseLetterAdapter adapter;

    /**
     * The steps run in a fixed order: the content view first so the injected ids exist, then
     * injection, then header and listeners, and the data last. initDate depends on both the
     * injected list and the already-built search view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires every onCreate override to call through to the superclass, and doing it
        // first lets BaseActivity finish its own setup before this activity touches views or
        // resources.
        super.onCreate(savedInstanceState);
        // This layout has to contain views with the ids list_view and letterlistview, since the
        // injected fields are looked up by those ids; a layout without them would leave the fields
        // null and the later calls on them would fail.
        setContentView(R.layout.layout_top_search_sticky_listview);
        // Fills the @InjectView fields from the view hierarchy set by setContentView, so it has to
        // come after that call and before any use of listview or letterListView below.
        BK.inject(this);
        // The HeaderView is only used for this one call and not kept in a field; the title text
        // comes from a string resource rather than a literal.
        new HeaderView(this).setTitle(R.string.disease_letter_title);

        // Registering here is safe even though adapter is still null at this point: touch events
        // are delivered on the main thread, which is busy running onCreate, so no letter can
        // arrive before initDate has set the adapter below.
        letterListView.setOnTouchingLetterChangedListener(this);
        // The search view is created with the activity as its context and stored in the field,
        // since initDate later needs it to attach the adapter's filter.
        searchView = new CustomSearchView(this).setGoneButton(true);
        // The same string resource serves as the hint and as the empty-state text. Passing this as
        // OnSearchListener is what routes the search button to search and key checks to verify in
        // this activity. The chain also calls setGoneButton again, this time with false.
        searchView.setGoneButton(false).setEmpty(R.string.disease_search_tip).setOnSearchListener(this).setHint(R.string.disease_search_tip);
        // Runs last, once the injected list and the search view both exist, because initDate uses
        // both.
        initDate();
    }

    /**
     * Builds all the list data synchronously on the main thread from the string inside parse; no
     * network call or background task is involved, so the list is complete as soon as onCreate
     * returns. It also links the search view to the adapter's Filter.
     */
    private void initDate() {
        // parse never returns null: on a JSON error it returns whatever the list holds, at worst
        // an empty list, and the adapter then shows no rows instead of the activity crashing.
        adapter = new DiseaseLetterAdapter(this, parse());
        // Setting the adapter here also gives onTouchingLetterChanged its section data, since that
        // handler reads the sections from the adapter field rather than from the list.
        listview.setAdapter(adapter);
        // The activity itself handles row taps; onItemClick reads the model for the tapped
        // position back from this list.
        listview.setOnItemClickListener(this);
        // Ties the search box to the adapter's own Filter, so any narrowing of the rows while
        // typing goes through this filter and the adapter it belongs to.
        searchView.setFilter(adapter.getFilter());
    }

    /**
     * The search button looks the key up on the server in DiseaseSearchActivity; typing only
     * narrows the rows through the adapter's Filter passed to the search view in initDate.
     */
    @Override
    public void search(String key) {
        // The search button does not filter locally; it hands the raw key to a separate screen, so
        // the key reaches DiseaseSearchActivity unchanged, including surrounding spaces.
        Intent intent = new Intent(this, DiseaseSearchActivity.class);
        // The extra name "keyword" is the only link between the two activities, so it must match
        // the name DiseaseSearchActivity reads; renaming it on one side alone would give the
        // search screen no key.
        intent.putExtra("keyword", key);
        // Starts the search screen on top of this one, so pressing back returns to the letter list
        // in its current scroll and filter state.
        startActivity(intent);
    }

    /**
     * Part of the OnSearchListener contract with CustomSearchView; the search view calls this with
     * the current key before acting on it.
     */
    @Override
    public boolean verify(String key) {
        // Accepts any key, including an empty one, so this activity adds no check of its own on
        // what the search view passes on to search.
        return true;
    }

    /**
     * Builds the disease list from a JSON array written inline, one object per disease with an
     * integer "id", a display "name" and a one-letter "key" that names its letter group. Entries
     * are grouped by key in ascending letter order, but inside a group they are not sorted. For
     * example, the first two objects both have key "A", followed by a run of "B" entries, and the
     * array ends with the "Z" group. Adding a disease means adding one object with all three
     * fields inside the right key group and keeping commas valid.
     */
    private ArrayList<ListItemDiseaseModel> parse(){
        // Created before the try block so the method can return it on every path; if the JSON text
        // fails to parse, the caller still gets a list instead of null.
        ArrayList<ListItemDiseaseModel> list = new ArrayList<>();
        // Only JSONException is caught, which covers both malformed text in the JSONArray
        // constructor and a failure reported by ParseUtil.parseList.
        try {
            // The text must stay a valid JSON array: every object but the last ends with a comma,
            // the last one has none, and the inner quotes are escaped with backslashes. The
            // newline escapes only make the text readable and do not matter to the parser. A
            // single missing comma or quote makes the whole array fail to parse, and the list then
            // shows no rows at all.
            String s = "[\n" +
                    "{\"id\":572,\"name\":\"阿米巴肠病\",\"key\":\"A\"},\n" +
                    "{\"id\":51,\"name\":\"艾滋病(AIDS)\",\"key\":\"A\"},\n" +
                    "{\"id\":52,\"name\":\"病毒性肝炎\",\"key\":\"B\"},\n" +
                    "{\"id\":313,\"name\":\"鼻窦炎\",\"key\":\"B\"},\n" +
                    "{\"id\":463,\"name\":\"闭经\",\"key\":\"B\"},\n" +
                    "{\"id\":437,\"name\":\"玻璃体混浊\",\"key\":\"B\"},\n" +
                    "{\"id\":132,\"name\":\"贲门失弛缓症\",\"key\":\"B\"},\n" +
                    "{\"id\":433,\"name\":\"白内障\",\"key\":\"B\"},\n" +
                    "{\"id\":78,\"name\":\"包皮过长\",\"key\":\"B\"},\n" +
                    "{\"id\":819,\"name\":\"包皮龟头炎\",\"key\":\"B\"},\n" +
                    "{\"id\":684,\"name\":\"扁平疣\",\"key\":\"B\"},\n" +
                    "{\"id\":876,\"name\":\"扁桃体炎\",\"key\":\"B\"},\n" +
                    "{\"id\":382,\"name\":\"扁桃体周围脓肿\",\"key\":\"B\"},\n" +
                    "{\"id\":888,\"name\":\"白血病\",\"key\":\"B\"},\n" +
                    "{\"id\":555,\"name\":\"丙型病毒性肝炎\",\"key\":\"B\"},\n" +
                    "{\"id\":317,\"name\":\"鼻息肉\",\"key\":\"B\"},\n" +
                    "{\"id\":875,\"name\":\"鼻炎\",\"key\":\"B\"},\n" +
                    "{\"id\":467,\"name\":\"鼻咽癌\",\"key\":\"B\"},\n" +
                    "{\"id\":825,\"name\":\"变应性血管炎\",\"key\":\"B\"},\n" +
                    "{\"id\":473,\"name\":\"不孕症\",\"key\":\"B\"},\n" +
                    "{\"id\":482,\"name\":\"鼻中隔偏曲\",\"key\":\"B\"},\n" +
                    "{\"id\":316,\"name\":\"痤疮\",\"key\":\"C\"},\n" +
                    "{\"id\":137,\"name\":\"肠梗阻\",\"key\":\"C\"},\n" +
                    "{\"id\":226,\"name\":\"丛集性头痛\",\"key\":\"C\"},\n" +
                    "{\"id\":536,\"name\":\"处女膜闭锁\",\"key\":\"C\"},\n" +
                    "{\"id\":345,\"name\":\"肠扭转\",\"key\":\"C\"},\n" +
                    "{\"id\":502,\"name\":\"川崎病\",\"key\":\"C\"},\n" +
                    "{\"id\":428,\"name\":\"产褥感染\",\"key\":\"C\"},\n" +
                    "{\"id\":347,\"name\":\"肠套叠\",\"key\":\"C\"},\n" +
                    "{\"id\":222,\"name\":\"垂体瘤\",\"key\":\"C\"},\n" +
                    "{\"id\":567,\"name\":\"肠系膜上动脉栓塞\",\"key\":\"C\"},\n" +
                    "{\"id\":908,\"name\":\"肠息肉\",\"key\":\"C\"},\n" +
                    "{\"id\":353,\"name\":\"喘息样支气管炎\",\"key\":\"C\"},\n" +
                    "{\"id\":893,\"name\":\"肠炎\",\"key\":\"C\"},\n" +
                    "{\"id\":46,\"name\":\"肠易激综合征\",\"key\":\"C\"},\n" +
                    "{\"id\":686,\"name\":\"虫咬皮炎\",\"key\":\"C\"},\n" +
                    "{\"id\":246,\"name\":\"冻疮\",\"key\":\"D\"},\n" +
                    "{\"id\":909,\"name\":\"大肠癌\",\"key\":\"D\"},\n" +
                    "{\"id\":53,\"name\":\"单纯疱疹病毒感染症\",\"key\":\"D\"},\n" +
                    "{\"id\":301,\"name\":\"单纯性甲状腺肿\",\"key\":\"D\"},\n" +
                    "{\"id\":534,\"name\":\"单纯性外阴炎\",\"key\":\"D\"},\n" +
                    "{\"id\":400,\"name\":\"单纯性下肢静脉曲张\",\"key\":\"D\"},\n" +
                    "{\"id\":476,\"name\":\"滴虫性阴道炎\",\"key\":\"D\"},\n" +
                    "{\"id\":390,\"name\":\"单纯性牙周炎\",\"key\":\"D\"},\n" +
                    "{\"id\":275,\"name\":\"丹毒\",\"key\":\"D\"},\n" +
                    "{\"id\":142,\"name\":\"大动脉炎\",\"key\":\"D\"},\n" +
                    "{\"id\":261,\"name\":\"多发梗塞性痴呆\",\"key\":\"D\"},\n" +
                    "{\"id\":277,\"name\":\"单发性骨软骨瘤\",\"key\":\"D\"},\n" +
                    "{\"id\":143,\"name\":\"多发性骨髓瘤\",\"key\":\"D\"},\n" +
                    "{\"id\":603,\"name\":\"多发性肌炎\",\"key\":\"D\"},\n" +
                    "{\"id\":253,\"name\":\"多发性末梢神经炎\",\"key\":\"D\"},\n" +
                    "{\"id\":279,\"name\":\"多发性神经炎\",\"key\":\"D\"},\n" +
                    "{\"id\":252,\"name\":\"多发性硬化\",\"key\":\"D\"},\n" +
                    "{\"id\":483,\"name\":\"胆管癌\",\"key\":\"D\"},\n" +
                    "{\"id\":905,\"name\":\"胆管炎\",\"key\":\"D\"},\n" +
                    "{\"id\":199,\"name\":\"胆结石\",\"key\":\"D\"},\n" +
                    "{\"id\":198,\"name\":\"胆囊癌\",\"key\":\"D\"},\n" +
                    "{\"id\":478,\"name\":\"多囊卵巢综合征\",\"key\":\"D\"},\n" +
                    "{\"id\":200,\"name\":\"胆囊息肉样病变\",\"key\":\"D\"},\n" +
                    "{\"id\":904,\"name\":\"胆囊炎\",\"key\":\"D\"},\n" +
                    "{\"id\":236,\"name\":\"癫痫\",\"key\":\"D\"},\n" +
                    "{\"id\":860,\"name\":\"丁型病毒性肝炎\",\"key\":\"D\"},\n" +
                    "{\"id\":138,\"name\":\"大叶性肺炎\",\"key\":\"D\"},\n" +
                    "{\"id\":571,\"name\":\"胆汁返流性胃炎\",\"key\":\"D\"},\n" +
                    "{\"id\":141,\"name\":\"地中海贫血\",\"key\":\"D\"},\n" +
                    "{\"id\":147,\"name\":\"带状疱疹\",\"key\":\"D\"},\n" +
                    "{\"id\":268,\"name\":\"短暂性脑缺血发作\",\"key\":\"D\"},\n" +
                    "{\"id\":559,\"name\":\"胆汁淤积性黄疽\",\"key\":\"D\"},\n" +
                    "{\"id\":122,\"name\":\"二尖瓣关闭不全\",\"key\":\"E\"},\n" +
                    "{\"id\":490,\"name\":\"二尖瓣狭窄\",\"key\":\"E\"},\n" +
                    "{\"id\":362,\"name\":\"耳聋\",\"key\":\"E\"},\n" +
                    "{\"id\":494,\"name\":\"儿童遗尿症\",\"key\":\"E\"},\n" +
                    "{\"id\":146,\"name\":\"恶性淋巴瘤\",\"key\":\"E\"},\n" +
                    "{\"id\":486,\"name\":\"恶性葡萄胎\",\"key\":\"E\"},\n" +
                    "{\"id\":352,\"name\":\"肺癌\",\"key\":\"F\"},\n" +
                    "{\"id\":898,\"name\":\"肺部良性肿瘤\",\"key\":\"F\"},\n" +
                    "{\"id\":863,\"name\":\"肺动脉高压\",\"key\":\"F\"},\n" +
                    "{\"id\":847,\"name\":\"肺大泡\",\"key\":\"F\"},\n" +
                    "{\"id\":225,\"name\":\"腹股沟斜疝\",\"key\":\"F\"},\n" +
                    "{\"id\":245,\"name\":\"腹股沟直疝\",\"key\":\"F\"},\n" +
                    "{\"id\":76,\"name\":\"附睾炎\",\"key\":\"F\"},\n" +
                    "{\"id\":608,\"name\":\"非化脓性关节炎\",\"key\":\"F\"},\n" +
                    "{\"id\":149,\"name\":\"肺结核\",\"key\":\"F\"},\n" +
                    "{\"id\":472,\"name\":\"附件炎\",\"key\":\"F\"},\n" +
                    "{\"id\":349,\"name\":\"法乐四联症\",\"key\":\"F\"},\n" +
                    "{\"id\":87,\"name\":\"反流性食管炎\",\"key\":\"F\"},\n" +
                    "{\"id\":365,\"name\":\"分泌性中耳炎\",\"key\":\"F\"},\n" +
                    "{\"id\":247,\"name\":\"腹内疝\",\"key\":\"F\"},\n" +
                    "{\"id\":151,\"name\":\"肺脓肿\",\"key\":\"F\"},\n" +
                    "{\"id\":130,\"name\":\"风湿热\",\"key\":\"F\"},\n" +
                    "{\"id\":354,\"name\":\"肺栓塞\",\"key\":\"F\"},\n" +
                    "{\"id\":156,\"name\":\"风湿性关节炎\",\"key\":\"F\"},\n" +
                    "{\"id\":928,\"name\":\"肺血管炎\",\"key\":\"F\"},\n" +
                    "{\"id\":155,\"name\":\"肺炎杆菌肺炎\",\"key\":\"F\"},\n" +
                    "{\"id\":54,\"name\":\"风疹\",\"key\":\"F\"},\n" +
                    "{\"id\":836,\"name\":\"肛窦炎\",\"key\":\"G\"},\n" +
                    "{\"id\":233,\"name\":\"肝豆状核变性\",\"key\":\"G\"},\n" +
                    "{\"id\":281,\"name\":\"股骨头缺血性坏死\",\"key\":\"G\"},\n" +
                    "{\"id\":205,\"name\":\"肝海绵状血管瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":449,\"name\":\"宫颈糜烂\",\"key\":\"G\"},\n" +
                    "{\"id\":314,\"name\":\"关节脱位\",\"key\":\"G\"},\n" +
                    "{\"id\":470,\"name\":\"骨巨细胞瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":446,\"name\":\"宫颈息肉\",\"key\":\"G\"},\n" +
                    "{\"id\":867,\"name\":\"宫颈炎\",\"key\":\"G\"},\n" +
                    "{\"id\":210,\"name\":\"肛瘘\",\"key\":\"G\"},\n" +
                    "{\"id\":641,\"name\":\"感冒\",\"key\":\"G\"},\n" +
                    "{\"id\":835,\"name\":\"肛门失禁\",\"key\":\"G\"},\n" +
                    "{\"id\":469,\"name\":\"骨母细胞瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":369,\"name\":\"过敏性鼻炎\",\"key\":\"G\"},\n" +
                    "{\"id\":212,\"name\":\"肛门直肠周围脓肿\",\"key\":\"G\"},\n" +
                    "{\"id\":201,\"name\":\"肝内胆管结石\",\"key\":\"G\"},\n" +
                    "{\"id\":468,\"name\":\"更年期综合征\",\"key\":\"G\"},\n" +
                    "{\"id\":88,\"name\":\"肝脓肿\",\"key\":\"G\"},\n" +
                    "{\"id\":514,\"name\":\"过期妊娠\",\"key\":\"G\"},\n" +
                    "{\"id\":321,\"name\":\"骨软骨瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":319,\"name\":\"骨肉瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":123,\"name\":\"感染性心内膜炎\",\"key\":\"G\"},\n" +
                    "{\"id\":90,\"name\":\"膈疝\",\"key\":\"G\"},\n" +
                    "{\"id\":619,\"name\":\"骨髓纤维化\",\"key\":\"G\"},\n" +
                    "{\"id\":288,\"name\":\"骨髓炎\",\"key\":\"G\"},\n" +
                    "{\"id\":886,\"name\":\"骨髓增生性疾病\",\"key\":\"G\"},\n" +
                    "{\"id\":157,\"name\":\"骨髓增生异常综合征\",\"key\":\"G\"},\n" +
                    "{\"id\":816,\"name\":\"睾丸扭转\",\"key\":\"G\"},\n" +
                    "{\"id\":667,\"name\":\"睾丸肿瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":456,\"name\":\"功血\",\"key\":\"G\"},\n" +
                    "{\"id\":124,\"name\":\"高血压\",\"key\":\"G\"},\n" +
                    "{\"id\":320,\"name\":\"高血压肾病\",\"key\":\"G\"},\n" +
                    "{\"id\":293,\"name\":\"骨与关节结核\",\"key\":\"G\"},\n" +
                    "{\"id\":298,\"name\":\"骨与关节梅毒\",\"key\":\"G\"},\n" +
                    "{\"id\":282,\"name\":\"骨样骨瘤\",\"key\":\"G\"},\n" +
                    "{\"id\":89,\"name\":\"肝硬化\",\"key\":\"G\"},\n" +
                    "{\"id\":305,\"name\":\"骨折\",\"key\":\"G\"},\n" +
                    "{\"id\":855,\"name\":\"冠状动脉性心脏病(冠心病)\",\"key\":\"G\"},\n" +
                    "{\"id\":837,\"name\":\"肛周脓肿\",\"key\":\"G\"},\n" +
                    "{\"id\":310,\"name\":\"骨质疏松\",\"key\":\"G\"},\n" +
                    "{\"id\":838,\"name\":\"肛周湿疹\",\"key\":\"G\"},\n" +
                    "{\"id\":139,\"name\":\"干燥综合征\",\"key\":\"G\"},\n" +
                    "{\"id\":827,\"name\":\"骨质增生\",\"key\":\"G\"},\n" +
                    "{\"id\":158,\"name\":\"红斑狼疮\",\"key\":\"H\"},\n" +
                    "{\"id\":66,\"name\":\"蛔虫病\",\"key\":\"H\"},\n" +
                    "{\"id\":484,\"name\":\"壶腹周围癌\",\"key\":\"H\"},\n" +
                    "{\"id\":271,\"name\":\"黄褐斑\",\"key\":\"H\"},\n" +
                    "{\"id\":557,\"name\":\"霍乱\",\"key\":\"H\"},\n" +
                    "{\"id\":392,\"name\":\"颌面部骨肉瘤\",\"key\":\"H\"},\n" +
                    "{\"id\":324,\"name\":\"化脓性关节炎\",\"key\":\"H\"},\n" +
                    "{\"id\":322,\"name\":\"红皮病\",\"key\":\"H\"},\n" +
                    "{\"id\":159,\"name\":\"霍奇金淋巴瘤\",\"key\":\"H\"},\n" +
                    "{\"id\":600,\"name\":\"黄热病\",\"key\":\"H\"},\n" +
                    "{\"id\":323,\"name\":\"黑色素瘤\",\"key\":\"H\"},\n" +
                    "{\"id\":832,\"name\":\"后天性动静脉瘘\",\"key\":\"H\"},\n" +
                    "{\"id\":878,\"name\":\"喉炎\",\"key\":\"H\"},\n" +
                    "{\"id\":442,\"name\":\"睑板腺囊肿\",\"key\":\"J\"},\n" +
                    "{\"id\":96,\"name\":\"结肠癌\",\"key\":\"J\"},\n" +
                    "{\"id\":136,\"name\":\"接触性皮炎\",\"key\":\"J\"},\n" +
                    "{\"id\":218,\"name\":\"结肠息肉\",\"key\":\"J\"},\n" +
                    "{\"id\":554,\"name\":\"肩关节结核\",\"key\":\"J\"},\n" +
                    "{\"id\":378,\"name\":\"肩关节周围炎\",\"key\":\"J\"},\n" +
                    "{\"id\":244,\"name\":\"甲沟炎\",\"key\":\"J\"},\n" +
                    "{\"id\":162,\"name\":\"金黄色葡萄球菌肺炎\",\"key\":\"J\"},\n" +
                    "{\"id\":134,\"name\":\"结节病\",\"key\":\"J\"},\n" +
                    "{\"id\":444,\"name\":\"角结膜干燥症\",\"key\":\"J\"},\n" +
                    "{\"id\":98,\"name\":\"酒精性肝病\",\"key\":\"J\"},\n" +
                    "{\"id\":311,\"name\":\"急进性肾炎\",\"key\":\"J\"},\n" +
                    "{\"id\":234,\"name\":\"结节性硬化病\",\"key\":\"J\"},\n" +
                    "{\"id\":299,\"name\":\"甲亢\",\"key\":\"J\"},\n" +
                    "{\"id\":882,\"name\":\"结膜炎\",\"key\":\"J\"},\n" +
                    "{\"id\":813,\"name\":\"精囊炎\",\"key\":\"J\"},\n" +
                    "{\"id\":325,\"name\":\"经前期综合症\",\"key\":\"J\"},\n" +
                    "{\"id\":344,\"name\":\"肌腱炎和腱鞘炎\",\"key\":\"J\"},\n" +
                    "{\"id\":340,\"name\":\"尖锐湿疣\",\"key\":\"J\"},\n" +
                    "{\"id\":286,\"name\":\"巨人症\",\"key\":\"J\"},\n" +
                    "{\"id\":375,\"name\":\"脊髓灰质炎\",\"key\":\"J\"},\n" +
                    "{\"id\":241,\"name\":\"脊神经根炎\",\"key\":\"J\"},\n" +
                    "{\"id\":103,\"name\":\"精索静脉曲张\",\"key\":\"J\"},\n" +
                    "{\"id\":276,\"name\":\"脊髓空洞症\",\"key\":\"J\"},\n" +
                    "{\"id\":951,\"name\":\"脊髓损伤\",\"key\":\"J\"},\n" +
                    "{\"id\":239,\"name\":\"脊髓压迫症\",\"key\":\"J\"},\n" +
                    "{\"id\":254,\"name\":\"甲癣\",\"key\":\"J\"},\n" +
                    "{\"id\":501,\"name\":\"巨细胞病毒感染症\",\"key\":\"J\"},\n" +
                    "{\"id\":558,\"name\":\"甲型病毒性肝炎\",\"key\":\"J\"},\n" +
                    "{\"id\":370,\"name\":\"急性扁桃体炎\",\"key\":\"J\"},\n" +
                    "{\"id\":160,\"name\":\"急性白血病\",\"key\":\"J\"},\n" +
                    "{\"id\":805,\"name\":\"急性出血性坏死性肠炎\",\"key\":\"J\"},\n" +
                    "{\"id\":820,\"name\":\"急性单纯疱疹病毒性脑炎\",\"key\":\"J\"},\n" +
                    "{\"id\":371,\"name\":\"急性单纯性咽炎\",\"key\":\"J\"},\n" +
                    "{\"id\":831,\"name\":\"急性动脉栓塞\",\"key\":\"J\"},\n" +
                    "{\"id\":91,\"name\":\"急性胆囊炎\",\"key\":\"J\"},\n" +
                    "{\"id\":360,\"name\":\"急性腹膜炎\",\"key\":\"J\"},\n" +
                    "{\"id\":161,\"name\":\"急性肺脓肿\",\"key\":\"J\"},\n" +
                    "{\"id\":544,\"name\":\"急性宫颈炎\",\"key\":\"J\"},\n" +
                    "{\"id\":840,\"name\":\"急性化脓性腱鞘炎\",\"key\":\"J\"},\n" +
                    "{\"id\":845,\"name\":\"急性化脓性乳腺炎\",\"key\":\"J\"},\n" +
                    "{\"id\":394,\"name\":\"急性化脓性腮腺炎\",\"key\":\"J\"},\n" +
                    "{\"id\":634,\"name\":\"急性呼吸窘迫综合征\",\"key\":\"J\"},\n" +
                    "{\"id\":480,\"name\":\"急性喉炎\",\"key\":\"J\"},\n" +
                    "{\"id\":937,\"name\":\"急性会厌炎\",\"key\":\"J\"},\n" +
                    "{\"id\":202,\"name\":\"急性结石性胆囊炎\",\"key\":\"J\"},\n" +
                    "{\"id\":283,\"name\":\"急性脊髓炎\",\"key\":\"J\"},\n" +
                    "{\"id\":133,\"name\":\"急性淋巴结炎\",\"key\":\"J\"},\n" +
                    "{\"id\":92,\"name\":\"急性阑尾炎\",\"key\":\"J\"},\n" +
                    "{\"id\":451,\"name\":\"急性脓胸\",\"key\":\"J\"},\n" +
                    "{\"id\":866,\"name\":\"急性气管-支气管炎\",\"key\":\"J\"},\n" +
                    "{\"id\":862,\"name\":\"急性前列腺炎\",\"key\":\"J\"},\n" +
                    "{\"id\":448,\"name\":\"急性乳腺炎\",\"key\":\"J\"},\n" +
                    "{\"id\":306,\"name\":\"急性肾功能衰竭\",\"key\":\"J\"},\n" +
                    "{\"id\":357,\"name\":\"感冒（急性上呼吸道感染）\",\"key\":\"J\"},\n" +
                    "{\"id\":491,\"name\":\"急性肾炎\",\"key\":\"J\"},\n" +
                    "{\"id\":930,\"name\":\"急性胃肠炎\",\"key\":\"J\"},\n" +
                    "{\"id\":94,\"name\":\"急性胃粘膜病变\",\"key\":\"J\"},\n" +
                    "{\"id\":93,\"name\":\"急性胃炎\",\"key\":\"J\"},\n" +
                    "{\"id\":125,\"name\":\"急性心包炎\",\"key\":\"J\"},\n" +
                    "{\"id\":420,\"name\":\"局限性骨脓肿\",\"key\":\"J\"},\n" +
                    "{\"id\":255,\"name\":\"进行性脊髓性肌萎缩症\",\"key\":\"J\"},\n" +
                    "{\"id\":849,\"name\":\"急性心力衰竭\",\"key\":\"J\"},\n" +
                    "{\"id\":95,\"name\":\"急性胰腺炎\",\"key\":\"J\"},\n" +
                    "{\"id\":952,\"name\":\"急性炎症性脱髓鞘性多发性神经病(AIDP)\",\"key\":\"J\"},\n" +
                    "{\"id\":883,\"name\":\"急性中毒\",\"key\":\"J\"},\n" +
                    "{\"id\":315,\"name\":\"急性子宫内膜炎\",\"key\":\"J\"},\n" +
                    "{\"id\":242,\"name\":\"鸡眼\",\"key\":\"J\"},\n" +
                    "{\"id\":257,\"name\":\"肌营养不良症\",\"key\":\"J\"},\n" +
                    "{\"id\":308,\"name\":\"酒渣鼻\",\"key\":\"J\"},\n" +
                    "{\"id\":376,\"name\":\"脊椎结核\",\"key\":\"J\"},\n" +
                    "{\"id\":485,\"name\":\"甲状腺癌\",\"key\":\"J\"},\n" +
                    "{\"id\":865,\"name\":\"间质性肺疾病\",\"key\":\"J\"},\n" +
                    "{\"id\":214,\"name\":\"甲状腺功能减退\",\"key\":\"J\"},\n" +
                    "{\"id\":285,\"name\":\"甲状腺腺瘤\",\"key\":\"J\"},\n" +
                    "{\"id\":327,\"name\":\"卡波西肉瘤\",\"key\":\"K\"},\n" +
                    "{\"id\":99,\"name\":\"克罗恩病\",\"key\":\"K\"},\n" +
                    "{\"id\":676,\"name\":\"口腔癌\",\"key\":\"K\"},\n" +
                    "{\"id\":55,\"name\":\"狂犬病\",\"key\":\"K\"},\n" +
                    "{\"id\":397,\"name\":\"口腔白斑病\",\"key\":\"K\"},\n" +
                    "{\"id\":398,\"name\":\"口腔溃疡\",\"key\":\"K\"},\n" +
                    "{\"id\":401,\"name\":\"口腔念珠菌病\",\"key\":\"K\"},\n" +
                    "{\"id\":290,\"name\":\"库欣综合征\",\"key\":\"K\"},\n" +
                    "{\"id\":100,\"name\":\"溃疡性结肠炎\",\"key\":\"K\"},\n" +
                    "{\"id\":342,\"name\":\"淋病\",\"key\":\"L\"},\n" +
                    "{\"id\":163,\"name\":\"淋巴瘤\",\"key\":\"L\"},\n" +
                    "{\"id\":833,\"name\":\"淋巴水肿\",\"key\":\"L\"},\n" +
                    "{\"id\":440,\"name\":\"流产\",\"key\":\"L\"},\n" +
                    "{\"id\":355,\"name\":\"卵巢癌\",\"key\":\"L\"},\n" +
                    "{\"id\":361,\"name\":\"卵巢囊肿\",\"key\":\"L\"},\n" +
                    "{\"id\":522,\"name\":\"卵巢破裂\",\"key\":\"L\"},\n" +
                    "{\"id\":366,\"name\":\"卵巢早衰\",\"key\":\"L\"},\n" +
                    "{\"id\":153,\"name\":\"类风湿关节炎\",\"key\":\"L\"},\n" +
                    "{\"id\":438,\"name\":\"肋骨骨折\",\"key\":\"L\"},\n" +
                    "{\"id\":762,\"name\":\"老年性耳聋\",\"key\":\"L\"},\n" +
                    "{\"id\":447,\"name\":\"老年性黄斑变性\",\"key\":\"L\"},\n" +
                    "{\"id\":348,\"name\":\"老年性阴道炎\",\"key\":\"L\"},\n" +
                    "{\"id\":910,\"name\":\"颅内血肿\",\"key\":\"L\"},\n" +
                    "{\"id\":911,\"name\":\"颅内肿瘤\",\"key\":\"L\"},\n" +
                    "{\"id\":881,\"name\":\"泪器病\",\"key\":\"L\"},\n" +
                    "{\"id\":934,\"name\":\"肋软骨炎\",\"key\":\"L\"},\n" +
                    "{\"id\":907,\"name\":\"阑尾炎\",\"key\":\"L\"},\n" +
                    "{\"id\":269,\"name\":\"良性葡萄胎\",\"key\":\"L\"},\n" +
                    "{\"id\":601,\"name\":\"流行性出血热\",\"key\":\"L\"},\n" +
                    "{\"id\":632,\"name\":\"流行性感冒\",\"key\":\"L\"},\n" +
                    "{\"id\":56,\"name\":\"流行性脑脊髓膜炎\",\"key\":\"L\"},\n" +
                    "{\"id\":57,\"name\":\"流行性腮腺炎\",\"key\":\"L\"},\n" +
                    "{\"id\":58,\"name\":\"流行性乙型脑炎\",\"key\":\"L\"},\n" +
                    "{\"id\":570,\"name\":\"轮状病毒性肠炎\",\"key\":\"L\"},\n" +
                    "{\"id\":335,\"name\":\"梅毒\",\"key\":\"M\"},\n" +
                    "{\"id\":539,\"name\":\"霉菌性外阴炎\",\"key\":\"M\"},\n" +
                    "{\"id\":389,\"name\":\"霉菌性阴道炎\",\"key\":\"M\"},\n" +
                    "{\"id\":450,\"name\":\"麦粒肿\",\"key\":\"M\"},\n" +
                    "{\"id\":927,\"name\":\"弥漫性泛细支气管炎\",\"key\":\"M\"},\n" +
                    "{\"id\":384,\"name\":\"美尼尔氏综合症\",\"key\":\"M\"},\n" +
                    "{\"id\":256,\"name\":\"毛囊炎\",\"key\":\"M\"},\n" +
                    "{\"id\":287,\"name\":\"泌乳素瘤\",\"key\":\"M\"},\n" +
                    "{\"id\":500,\"name\":\"母乳性黄疸\",\"key\":\"M\"},\n" +
                    "{\"id\":824,\"name\":\"面神经损伤\",\"key\":\"M\"},\n" +
                    "{\"id\":227,\"name\":\"面神经炎\",\"key\":\"M\"},\n" +
                    "{\"id\":372,\"name\":\"慢性扁桃体炎\",\"key\":\"M\"},\n" +
                    "{\"id\":379,\"name\":\"慢性鼻炎\",\"key\":\"M\"},\n" +
                    "{\"id\":569,\"name\":\"慢性胆管炎\",\"key\":\"M\"},\n" +
                    "{\"id\":102,\"name\":\"慢性胆囊炎\",\"key\":\"M\"},\n" +
                    "{\"id\":573,\"name\":\"慢性腹泻\",\"key\":\"M\"},\n" +
                    "{\"id\":79,\"name\":\"慢性非细菌性前列腺炎\",\"key\":\"M\"},\n" +
                    "{\"id\":126,\"name\":\"慢性肺源性心脏病\",\"key\":\"M\"},\n" +
                    "{\"id\":377,\"name\":\"慢性宫颈炎\",\"key\":\"M\"},\n" +
                    "{\"id\":829,\"name\":\"慢性化脓性骨髓炎\",\"key\":\"M\"},\n" +
                    "{\"id\":373,\"name\":\"慢性化脓性中耳炎\",\"key\":\"M\"},\n" +
                    "{\"id\":165,\"name\":\"慢性淋巴细胞白血病\",\"key\":\"M\"},\n" +
                    "{\"id\":804,\"name\":\"慢性阑尾炎\",\"key\":\"M\"},\n" +
                    "{\"id\":164,\"name\":\"慢性粒细胞白血病\",\"key\":\"M\"},\n" +
                    "{\"id\":432,\"name\":\"慢性脓胸\",\"key\":\"M\"},\n" +
                    "{\"id\":604,\"name\":\"慢性皮肤粘膜念珠菌病\",\"key\":\"M\"},\n" +
                    "{\"id\":602,\"name\":\"慢性肉芽肿病\",\"key\":\"M\"},\n" +
                    "{\"id\":523,\"name\":\"慢性输卵管卵巢炎\",\"key\":\"M\"},\n" +
                    "{\"id\":215,\"name\":\"慢性肾上腺皮质功能减退症\",\"key\":\"M\"},\n" +
                    "{\"id\":312,\"name\":\"慢性肾炎\",\"key\":\"M\"},\n" +
                    "{\"id\":104,\"name\":\"慢性胃炎\",\"key\":\"M\"},\n" +
                    "{\"id\":127,\"name\":\"慢性心包炎\",\"key\":\"M\"},\n" +
                    "{\"id\":128,\"name\":\"慢性心功能不全\",\"key\":\"M\"},\n" +
                    "{\"id\":80,\"name\":\"慢性细菌性前列腺炎\",\"key\":\"M\"},\n" +
                    "{\"id\":846,\"name\":\"慢性心力衰竭\",\"key\":\"M\"},\n" +
                    "{\"id\":229,\"name\":\"慢性硬脑膜外血肿\",\"key\":\"M\"},\n" +
                    "{\"id\":106,\"name\":\"慢性胰腺炎\",\"key\":\"M\"},\n" +
                    "{\"id\":374,\"name\":\"慢性咽炎\",\"key\":\"M\"},\n" +
                    "{\"id\":385,\"name\":\"慢性子宫内膜炎\",\"key\":\"M\"},\n" +
                    "{\"id\":350,\"name\":\"慢性支气管炎\",\"key\":\"M\"},\n" +
                    "{\"id\":196,\"name\":\"慢性阻塞性肺病\",\"key\":\"M\"},\n" +
                    "{\"id\":59,\"name\":\"麻疹\",\"key\":\"M\"},\n" +
                    "{\"id\":291,\"name\":\"帽状腱膜下脓肿\",\"key\":\"M\"},\n" +
                    "{\"id\":50,\"name\":\"尿崩症\",\"key\":\"N\"},\n" +
                    "{\"id\":530,\"name\":\"难产\",\"key\":\"N\"},\n" +
                    "{\"id\":851,\"name\":\"尿道结石\",\"key\":\"N\"},\n" +
                    "{\"id\":943,\"name\":\"脑动脉硬化\",\"key\":\"N\"},\n" +
                    "{\"id\":806,\"name\":\"尿道损伤\",\"key\":\"N\"},\n" +
                    "{\"id\":807,\"name\":\"尿道狭窄\",\"key\":\"N\"},\n" +
                    "{\"id\":583,\"name\":\"尿道炎\",\"key\":\"N\"},\n" +
                    "{\"id\":661,\"name\":\"尿毒症\",\"key\":\"N\"},\n" +
                    "{\"id\":60,\"name\":\"疟疾\",\"key\":\"N\"},\n" +
                    "{\"id\":295,\"name\":\"脑积水\",\"key\":\"N\"},\n" +
                    "{\"id\":663,\"name\":\"尿路感染\",\"key\":\"N\"},\n" +
                    "{\"id\":274,\"name\":\"脑膜瘤\",\"key\":\"N\"},\n" +
                    "{\"id\":300,\"name\":\"脑膜炎\",\"key\":\"N\"},\n" +
                    "{\"id\":581,\"name\":\"尿失禁\",\"key\":\"N\"},\n" +
                    "{\"id\":821,\"name\":\"脑室内出血\",\"key\":\"N\"},\n" +
                    "{\"id\":811,\"name\":\"男性不育症\",\"key\":\"N\"},\n" +
                    "{\"id\":887,\"name\":\"凝血功能障碍性疾病\",\"key\":\"N\"},\n" +
                    "{\"id\":410,\"name\":\"颞下颌关节强直\",\"key\":\"N\"},\n" +
                    "{\"id\":414,\"name\":\"颞下颌关节脱位\",\"key\":\"N\"},\n" +
                    "{\"id\":871,\"name\":\"颞下颌关节紊乱综合征\",\"key\":\"N\"},\n" +
                    "{\"id\":818,\"name\":\"男性乳房肥大症\",\"key\":\"N\"},\n" +
                    "{\"id\":823,\"name\":\"脑血栓\",\"key\":\"N\"},\n" +
                    "{\"id\":77,\"name\":\"男性生殖系统结核\",\"key\":\"N\"},\n" +
                    "{\"id\":495,\"name\":\"脑性瘫痪综合征\",\"key\":\"N\"},\n" +
                    "{\"id\":834,\"name\":\"脓性指头炎\",\"key\":\"N\"},\n" +
                    "{\"id\":221,\"name\":\"内痔\",\"key\":\"N\"},\n" +
                    "{\"id\":304,\"name\":\"脑震荡\",\"key\":\"N\"},\n" +
                    "{\"id\":588,\"name\":\"脑卒中（中风）\",\"key\":\"N\"},\n" +
                    "{\"id\":474,\"name\":\"皮肤癌\",\"key\":\"P\"},\n" +
                    "{\"id\":698,\"name\":\"皮肤过敏\",\"key\":\"P\"},\n" +
                    "{\"id\":471,\"name\":\"膀胱癌\",\"key\":\"P\"},\n" +
                    "{\"id\":262,\"name\":\"膀胱结石\",\"key\":\"P\"},\n" +
                    "{\"id\":166,\"name\":\"脾功能亢进症\",\"key\":\"P\"},\n" +
                    "{\"id\":461,\"name\":\"膀胱损伤\",\"key\":\"P\"},\n" +
                    "{\"id\":582,\"name\":\"膀胱炎\",\"key\":\"P\"},\n" +
                    "{\"id\":263,\"name\":\"帕金森病\",\"key\":\"P\"},\n" +
                    "{\"id\":427,\"name\":\"脾破裂\",\"key\":\"P\"},\n" +
                    "{\"id\":527,\"name\":\"盆腔腹膜炎\",\"key\":\"P\"},\n" +
                    "{\"id\":393,\"name\":\"盆腔炎\",\"key\":\"P\"},\n" +
                    "{\"id\":880,\"name\":\"葡萄膜炎\",\"key\":\"P\"},\n" +
                    "{\"id\":870,\"name\":\"葡萄胎\",\"key\":\"P\"},\n" +
                    "{\"id\":854,\"name\":\"贫血\",\"key\":\"P\"},\n" +
                    "{\"id\":873,\"name\":\"皮炎\",\"key\":\"P\"},\n" +
                    "{\"id\":926,\"name\":\"脾周围炎\",\"key\":\"P\"},\n" +
                    "{\"id\":264,\"name\":\"雀斑\",\"key\":\"Q\"},\n" +
                    "{\"id\":418,\"name\":\"龋齿\",\"key\":\"Q\"},\n" +
                    "{\"id\":529,\"name\":\"脐带脱垂\",\"key\":\"Q\"},\n" +
                    "{\"id\":477,\"name\":\"青光眼\",\"key\":\"Q\"},\n" +
                    "{\"id\":464,\"name\":\"前列腺增生\",\"key\":\"Q\"},\n" +
                    "{\"id\":462,\"name\":\"鞘膜积液\",\"key\":\"Q\"},\n" +
                    "{\"id\":424,\"name\":\"脐疝\",\"key\":\"Q\"},\n" +
                    "{\"id\":545,\"name\":\"前庭大腺囊肿\",\"key\":\"Q\"},\n" +
                    "{\"id\":535,\"name\":\"前庭大腺炎\",\"key\":\"Q\"},\n" +
                    "{\"id\":170,\"name\":\"缺铁性贫血\",\"key\":\"Q\"},\n" +
                    "{\"id\":169,\"name\":\"气胸\",\"key\":\"Q\"},\n" +
                    "{\"id\":574,\"name\":\"缺血性结肠炎\",\"key\":\"Q\"},\n" +
                    "{\"id\":445,\"name\":\"前置胎盘\",\"key\":\"Q\"},\n" +
                    "{\"id\":152,\"name\":\"强直性脊柱炎\",\"key\":\"Q\"},\n" +
                    "{\"id\":843,\"name\":\"乳管内乳头状瘤\",\"key\":\"R\"},\n" +
                    "{\"id\":61,\"name\":\"人感染高致病性禽流感\",\"key\":\"R\"},\n" +
                    "{\"id\":330,\"name\":\"软骨肉瘤\",\"key\":\"R\"},\n" +
                    "{\"id\":278,\"name\":\"绒毛膜癌\",\"key\":\"R\"},\n" +
                    "{\"id\":515,\"name\":\"妊娠合并病毒性肝炎\",\"key\":\"R\"},\n" +
                    "{\"id\":548,\"name\":\"妊娠合并甲亢\",\"key\":\"R\"},\n" +
                    "{\"id\":550,\"name\":\"妊娠合并糖尿病\",\"key\":\"R\"},\n" +
                    "{\"id\":549,\"name\":\"妊娠期高血压病\",\"key\":\"R\"},\n" +
                    "{\"id\":553,\"name\":\"妊娠期心脏病\",\"key\":\"R\"},\n" +
                    "{\"id\":406,\"name\":\"乳腺癌\",\"key\":\"R\"},\n" +
                    "{\"id\":411,\"name\":\"乳腺结核\",\"key\":\"R\"},\n" +
                    "{\"id\":416,\"name\":\"乳腺囊性增生症\",\"key\":\"R\"},\n" +
                    "{\"id\":403,\"name\":\"乳腺纤维瘤\",\"key\":\"R\"},\n" +
                    "{\"id\":294,\"name\":\"乳溢\",\"key\":\"R\"},\n" +
                    "{\"id\":906,\"name\":\"疝\",\"key\":\"S\"},\n" +
                    "{\"id\":240,\"name\":\"手足皲裂\",\"key\":\"S\"},\n" +
                    "{\"id\":460,\"name\":\"肾癌\",\"key\":\"S\"},\n" +
                    "{\"id\":171,\"name\":\"肾病综合征\",\"key\":\"S\"},\n" +
                    "{\"id\":228,\"name\":\"三叉神经痛\",\"key\":\"S\"},\n" +
                    "{\"id\":63,\"name\":\"水痘\",\"key\":\"S\"},\n" +
                    "{\"id\":386,\"name\":\"声带息肉\",\"key\":\"S\"},\n" +
                    "{\"id\":109,\"name\":\"食管癌\",\"key\":\"S\"},\n" +
                    "{\"id\":422,\"name\":\"食管裂孔疝\",\"key\":\"S\"},\n" +
                    "{\"id\":336,\"name\":\"食管平滑肌瘤\",\"key\":\"S\"},\n" +
                    "{\"id\":430,\"name\":\"食管憩室\",\"key\":\"S\"},\n" +
                    "{\"id\":289,\"name\":\"嗜铬细胞瘤\",\"key\":\"S\"},\n" +
                    "{\"id\":62,\"name\":\"伤寒\",\"key\":\"S\"},\n" +
                    "{\"id\":173,\"name\":\"三尖瓣关闭不全\",\"key\":\"S\"},\n" +
                    "{\"id\":175,\"name\":\"三尖瓣狭窄\",\"key\":\"S\"},\n" +
                    "{\"id\":809,\"name\":\"射精功能障碍\",\"key\":\"S\"},\n" +
                    "{\"id\":172,\"name\":\"肾结核\",\"key\":\"S\"},\n" +
                    "{\"id\":232,\"name\":\"神经梅毒\",\"key\":\"S\"},\n" +
                    "{\"id\":251,\"name\":\"神经性皮炎\",\"key\":\"S\"},\n" +
                    "{\"id\":331,\"name\":\"神经纤维瘤\",\"key\":\"S\"},\n" +
                    "{\"id\":524,\"name\":\"输卵管妊娠\",\"key\":\"S\"},\n" +
                    "{\"id\":949,\"name\":\"色盲、色弱\",\"key\":\"S\"},\n" +
                    "{\"id\":333,\"name\":\"肾母细胞瘤\",\"key\":\"S\"},\n" +
                    "{\"id\":197,\"name\":\"肾囊肿\",\"key\":\"S\"},\n" +
                    "{\"id\":889,\"name\":\"肾衰竭\",\"key\":\"S\"},\n" +
                    "{\"id\":940,\"name\":\"肾输尿管结石\",\"key\":\"S\"},\n" +
                    "{\"id\":680,\"name\":\"色素性荨麻疹\",\"key\":\"S\"},\n" +
                    "{\"id\":296,\"name\":\"色素痣\",\"key\":\"S\"},\n" +
                    "{\"id\":481,\"name\":\"视网膜脱离\",\"key\":\"S\"},\n" +
                    "{\"id\":479,\"name\":\"沙眼\",\"key\":\"S\"},\n" +
                    "{\"id\":466,\"name\":\"肾盂癌\",\"key\":\"S\"},\n" +
                    "{\"id\":174,\"name\":\"肾盂肾炎\",\"key\":\"S\"},\n" +
                    "{\"id\":140,\"name\":\"湿疹\",\"key\":\"S\"},\n" +
                    "{\"id\":67,\"name\":\"手足口病\",\"key\":\"S\"},\n" +
                    "{\"id\":338,\"name\":\"生殖器疱疹\",\"key\":\"S\"},\n" +
                    "{\"id\":145,\"name\":\"手足癣\",\"key\":\"S\"},\n" +
                    "{\"id\":404,\"name\":\"缩窄性心包炎\",\"key\":\"S\"},\n" +
                    "{\"id\":208,\"name\":\"痛风\",\"key\":\"T\"},\n" +
                    "{\"id\":939,\"name\":\"特发性肺含铁血黄素沉着症\",\"key\":\"T\"},\n" +
                    "{\"id\":176,\"name\":\"特发性血小板减少性紫癜\",\"key\":\"T\"},\n" +
                    "{\"id\":396,\"name\":\"痛经\",\"key\":\"T\"},\n" +
                    "{\"id\":531,\"name\":\"胎膜早破\",\"key\":\"T\"},\n" +
                    "{\"id\":213,\"name\":\"糖尿病\",\"key\":\"T\"},\n" +
                    "{\"id\":857,\"name\":\"糖尿病肾病\",\"key\":\"T\"},\n" +
                    "{\"id\":307,\"name\":\"头皮血肿\",\"key\":\"T\"},\n" +
                    "{\"id\":547,\"name\":\"胎盘早剥\",\"key\":\"T\"},\n" +
                    "{\"id\":532,\"name\":\"胎位异常\",\"key\":\"T\"},\n" +
                    "{\"id\":144,\"name\":\"头癣\",\"key\":\"T\"},\n" +
                    "{\"id\":533,\"name\":\"臀先露\",\"key\":\"T\"},\n" +
                    "{\"id\":111,\"name\":\"胃癌\",\"key\":\"W\"},\n" +
                    "{\"id\":113,\"name\":\"胃肠功能紊乱\",\"key\":\"W\"},\n" +
                    "{\"id\":929,\"name\":\"胃肠间质瘤\",\"key\":\"W\"},\n" +
                    "{\"id\":745,\"name\":\"外耳湿疹\",\"key\":\"W\"},\n" +
                    "{\"id\":284,\"name\":\"腕管综合征\",\"key\":\"W\"},\n" +
                    "{\"id\":814,\"name\":\"无精症\",\"key\":\"W\"},\n" +
                    "{\"id\":435,\"name\":\"胃良性肿瘤\",\"key\":\"W\"},\n" +
                    "{\"id\":565,\"name\":\"胃泌素瘤\",\"key\":\"W\"},\n" +
                    "{\"id\":560,\"name\":\"伪膜性肠炎\",\"key\":\"W\"},\n" +
                    "{\"id\":942,\"name\":\"网球肘\",\"key\":\"W\"},\n" +
                    "{\"id\":562,\"name\":\"胃、十二指肠溃疡出血\",\"key\":\"W\"},\n" +
                    "{\"id\":561,\"name\":\"胃、十二指肠溃疡急性穿孔\",\"key\":\"W\"},\n" +
                    "{\"id\":566,\"name\":\"萎缩性胃炎\",\"key\":\"W\"},\n" +
                    "{\"id\":556,\"name\":\"戊型病毒性肝炎\",\"key\":\"W\"},\n" +
                    "{\"id\":897,\"name\":\"胃炎\",\"key\":\"W\"},\n" +
                    "{\"id\":537,\"name\":\"外阴白色病变\",\"key\":\"W\"},\n" +
                    "{\"id\":868,\"name\":\"外阴炎\",\"key\":\"W\"},\n" +
                    "{\"id\":223,\"name\":\"外痔\",\"key\":\"W\"},\n" +
                    "{\"id\":421,\"name\":\"心包积液\",\"key\":\"X\"},\n" +
                    "{\"id\":69,\"name\":\"小儿单纯性肥胖症\",\"key\":\"X\"},\n" +
                    "{\"id\":856,\"name\":\"小儿腹泻\",\"key\":\"X\"},\n" +
                    "{\"id\":510,\"name\":\"小儿肺炎\",\"key\":\"X\"},\n" +
                    "{\"id\":72,\"name\":\"小儿高热\",\"key\":\"X\"},\n" +
                    "{\"id\":341,\"name\":\"小儿结核病\",\"key\":\"X\"},\n" +
                    "{\"id\":343,\"name\":\"小儿结核性脑膜炎\",\"key\":\"X\"},\n" +
                    "{\"id\":351,\"name\":\"小儿惊厥\",\"key\":\"X\"},\n" +
                    "{\"id\":73,\"name\":\"小儿急性喉炎\",\"key\":\"X\"},\n" +
                    "{\"id\":74,\"name\":\"小儿急性阑尾炎\",\"key\":\"X\"},\n" +
                    "{\"id\":328,\"name\":\"小儿急性支气管炎\",\"key\":\"X\"},\n" +
                    "{\"id\":359,\"name\":\"小儿流行性感冒\",\"key\":\"X\"},\n" +
                    "{\"id\":364,\"name\":\"小儿脑性瘫痪\",\"key\":\"X\"},\n" +
                    "{\"id\":503,\"name\":\"小儿缺铁性贫血\",\"key\":\"X\"},\n" +
                    "{\"id\":383,\"name\":\"小儿先天性巨结肠\",\"key\":\"X\"},\n" +
                    "{\"id\":402,\"name\":\"小儿原发性肾病综合征\",\"key\":\"X\"},\n" +
                    "{\"id\":391,\"name\":\"小儿厌食症\",\"key\":\"X\"},\n" +
                    "{\"id\":395,\"name\":\"小儿营养不良\",\"key\":\"X\"},\n" +
                    "{\"id\":387,\"name\":\"小儿支气管哮喘\",\"key\":\"X\"},\n" +
                    "{\"id\":184,\"name\":\"矽肺\",\"key\":\"X\"},\n" +
                    "{\"id\":177,\"name\":\"心房扑动\",\"key\":\"X\"},\n" +
                    "{\"id\":419,\"name\":\"血管瘤\",\"key\":\"X\"},\n" +
                    "{\"id\":564,\"name\":\"消化道憩室病\",\"key\":\"X\"},\n" +
                    "{\"id\":114,\"name\":\"消化性溃疡（胃溃疡、十二指肠溃疡）\",\"key\":\"X\"},\n" +
                    "{\"id\":179,\"name\":\"心肌病\",\"key\":\"X\"},\n" +
                    "{\"id\":182,\"name\":\"心肌梗死\",\"key\":\"X\"},\n" +
                    "{\"id\":185,\"name\":\"心绞痛\",\"key\":\"X\"},\n" +
                    "{\"id\":209,\"name\":\"细菌性肝脓肿\",\"key\":\"X\"},\n" +
                    "{\"id\":64,\"name\":\"细菌性痢疾\",\"key\":\"X\"},\n" +
                    "{\"id\":541,\"name\":\"细菌性外阴炎\",\"key\":\"X\"},\n" +
                    "{\"id\":399,\"name\":\"细菌性阴道炎\",\"key\":\"X\"},\n" +
                    "{\"id\":183,\"name\":\"心肌炎\",\"key\":\"X\"},\n" +
                    "{\"id\":848,\"name\":\"胸降主动脉动脉瘤\",\"key\":\"X\"},\n" +
                    "{\"id\":901,\"name\":\"心律失常\",\"key\":\"X\"},\n" +
                    "{\"id\":902,\"name\":\"心力衰竭\",\"key\":\"X\"},\n" +
                    "{\"id\":936,\"name\":\"胸膜炎\",\"key\":\"X\"},\n" +
                    "{\"id\":334,\"name\":\"荨麻疹\",\"key\":\"X\"},\n" +
                    "{\"id\":858,\"name\":\"胸腔积液\",\"key\":\"X\"},\n" +
                    "{\"id\":180,\"name\":\"吸入性肺炎\",\"key\":\"X\"},\n" +
                    "{\"id\":879,\"name\":\"斜视\",\"key\":\"X\"},\n" +
                    "{\"id\":412,\"name\":\"血栓闭塞性脉管炎\",\"key\":\"X\"},\n" +
                    "{\"id\":499,\"name\":\"新生儿败血症\",\"key\":\"X\"},\n" +
                    "{\"id\":497,\"name\":\"新生儿胆红素脑病\",\"key\":\"X\"},\n" +
                    "{\"id\":512,\"name\":\"新生儿肺不张\",\"key\":\"X\"},\n" +
                    "{\"id\":498,\"name\":\"新生儿肝炎综合征\",\"key\":\"X\"},\n" +
                    "{\"id\":507,\"name\":\"新生儿黄疸\",\"key\":\"X\"},\n" +
                    "{\"id\":511,\"name\":\"新生儿呼吸窘迫综合征\",\"key\":\"X\"},\n" +
                    "{\"id\":508,\"name\":\"新生儿惊厥\",\"key\":\"X\"},\n" +
                    "{\"id\":496,\"name\":\"新生儿缺氧缺血性脑病\",\"key\":\"X\"},\n" +
                    "{\"id\":505,\"name\":\"新生儿溶血病\",\"key\":\"X\"},\n" +
                    "{\"id\":431,\"name\":\"心室间隔缺损\",\"key\":\"X\"},\n" +
                    "{\"id\":493,\"name\":\"先天性胆道闭锁\",\"key\":\"X\"},\n" +
                    "{\"id\":830,\"name\":\"先天性动静脉瘘\",\"key\":\"X\"},\n" +
                    "{\"id\":413,\"name\":\"先天性动脉导管未闭\",\"key\":\"X\"},\n" +
                    "{\"id\":828,\"name\":\"系统性红斑狼疮性关节炎\",\"key\":\"X\"},\n" +
                    "{\"id\":65,\"name\":\"血吸虫病\",\"key\":\"X\"},\n" +
                    "{\"id\":425,\"name\":\"胸腺瘤\",\"key\":\"X\"},\n" +
                    "{\"id\":337,\"name\":\"星形细胞瘤\",\"key\":\"X\"},\n" +
                    "{\"id\":187,\"name\":\"血友病\",\"key\":\"X\"},\n" +
                    "{\"id\":903,\"name\":\"心脏瓣膜病\",\"key\":\"X\"},\n" +
                    "{\"id\":439,\"name\":\"胸主动脉夹层动脉瘤\",\"key\":\"X\"},\n" +
                    "{\"id\":407,\"name\":\"下肢深静脉血栓\",\"key\":\"X\"},\n" +
                    "{\"id\":346,\"name\":\"疣\",\"key\":\"Y\"},\n" +
                    "{\"id\":850,\"name\":\"腰部慢性劳损（腰肌劳损）\",\"key\":\"Y\"},\n" +
                    "{\"id\":950,\"name\":\"眼部肿瘤\",\"key\":\"Y\"},\n" +
                    "{\"id\":388,\"name\":\"晕动病\",\"key\":\"Y\"},\n" +
                    "{\"id\":339,\"name\":\"胰岛细胞瘤\",\"key\":\"Y\"},\n" +
                    "{\"id\":869,\"name\":\"阴道炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":506,\"name\":\"幼儿急疹\",\"key\":\"Y\"},\n" +
                    "{\"id\":509,\"name\":\"婴儿手足搐搦症\",\"key\":\"Y\"},\n" +
                    "{\"id\":455,\"name\":\"原发性肝癌\",\"key\":\"Y\"},\n" +
                    "{\"id\":297,\"name\":\"原发性醛固酮增多症\",\"key\":\"Y\"},\n" +
                    "{\"id\":841,\"name\":\"原发性下肢静脉瓣膜关闭不全\",\"key\":\"Y\"},\n" +
                    "{\"id\":204,\"name\":\"原发性硬化性胆管炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":408,\"name\":\"原发性纵隔肿瘤\",\"key\":\"Y\"},\n" +
                    "{\"id\":815,\"name\":\"隐睾\",\"key\":\"Y\"},\n" +
                    "{\"id\":668,\"name\":\"阴茎癌(阴茎恶性肿瘤)\",\"key\":\"Y\"},\n" +
                    "{\"id\":417,\"name\":\"月经不调\",\"key\":\"Y\"},\n" +
                    "{\"id\":946,\"name\":\"腰肌劳损\",\"key\":\"Y\"},\n" +
                    "{\"id\":810,\"name\":\"阴茎异常勃起\",\"key\":\"Y\"},\n" +
                    "{\"id\":186,\"name\":\"预激综合征\",\"key\":\"Y\"},\n" +
                    "{\"id\":243,\"name\":\"鱼鳞病\",\"key\":\"Y\"},\n" +
                    "{\"id\":941,\"name\":\"压力性尿失禁\",\"key\":\"Y\"},\n" +
                    "{\"id\":678,\"name\":\"颜面部疖痈(疖,痈)\",\"key\":\"Y\"},\n" +
                    "{\"id\":117,\"name\":\"幽门梗阻\",\"key\":\"Y\"},\n" +
                    "{\"id\":131,\"name\":\"硬皮病\",\"key\":\"Y\"},\n" +
                    "{\"id\":292,\"name\":\"溢乳闭经综合征\",\"key\":\"Y\"},\n" +
                    "{\"id\":526,\"name\":\"羊水过多\",\"key\":\"Y\"},\n" +
                    "{\"id\":525,\"name\":\"羊水过少\",\"key\":\"Y\"},\n" +
                    "{\"id\":551,\"name\":\"羊水栓塞\",\"key\":\"Y\"},\n" +
                    "{\"id\":105,\"name\":\"阳痿病\",\"key\":\"Y\"},\n" +
                    "{\"id\":436,\"name\":\"异位妊娠(宫外孕)\",\"key\":\"Y\"},\n" +
                    "{\"id\":696,\"name\":\"药物性皮炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":489,\"name\":\"胰腺癌\",\"key\":\"Y\"},\n" +
                    "{\"id\":329,\"name\":\"银屑病\",\"key\":\"Y\"},\n" +
                    "{\"id\":859,\"name\":\"乙型病毒性肝炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":135,\"name\":\"银屑病关节炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":931,\"name\":\"胰腺良性肿瘤\",\"key\":\"Y\"},\n" +
                    "{\"id\":206,\"name\":\"胰腺脓肿\",\"key\":\"Y\"},\n" +
                    "{\"id\":896,\"name\":\"胰腺炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":877,\"name\":\"咽炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":68,\"name\":\"营养性维生素D缺乏性佝偻病\",\"key\":\"Y\"},\n" +
                    "{\"id\":405,\"name\":\"牙龈炎\",\"key\":\"Y\"},\n" +
                    "{\"id\":332,\"name\":\"药疹\",\"key\":\"Y\"},\n" +
                    "{\"id\":670,\"name\":\"牙周病\",\"key\":\"Y\"},\n" +
                    "{\"id\":265,\"name\":\"腰椎间盘突出症\",\"key\":\"Y\"},\n" +
                    "{\"id\":516,\"name\":\"早产\",\"key\":\"Z\"},\n" +
                    "{\"id\":488,\"name\":\"直肠癌\",\"key\":\"Z\"},\n" +
                    "{\"id\":423,\"name\":\"智齿冠周炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":219,\"name\":\"直肠息肉\",\"key\":\"Z\"},\n" +
                    "{\"id\":224,\"name\":\"直肠阴道瘘\",\"key\":\"Z\"},\n" +
                    "{\"id\":188,\"name\":\"主动脉瓣关闭不全\",\"key\":\"Z\"},\n" +
                    "{\"id\":190,\"name\":\"主动脉瓣狭窄\",\"key\":\"Z\"},\n" +
                    "{\"id\":884,\"name\":\"紫癜性疾病\",\"key\":\"Z\"},\n" +
                    "{\"id\":195,\"name\":\"紫癜性肾炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":874,\"name\":\"中耳炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":487,\"name\":\"脂肪瘤\",\"key\":\"Z\"},\n" +
                    "{\"id\":192,\"name\":\"阵发性睡眠性血红蛋白尿\",\"key\":\"Z\"},\n" +
                    "{\"id\":520,\"name\":\"子宫肥大症\",\"key\":\"Z\"},\n" +
                    "{\"id\":453,\"name\":\"子宫颈白斑\",\"key\":\"Z\"},\n" +
                    "{\"id\":426,\"name\":\"子宫肌瘤\",\"key\":\"Z\"},\n" +
                    "{\"id\":434,\"name\":\"子宫内膜癌\",\"key\":\"Z\"},\n" +
                    "{\"id\":443,\"name\":\"子宫内膜异位症\",\"key\":\"Z\"},\n" +
                    "{\"id\":518,\"name\":\"子宫破裂\",\"key\":\"Z\"},\n" +
                    "{\"id\":546,\"name\":\"子宫脱垂\",\"key\":\"Z\"},\n" +
                    "{\"id\":521,\"name\":\"子宫息肉\",\"key\":\"Z\"},\n" +
                    "{\"id\":938,\"name\":\"纵隔炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":872,\"name\":\"真菌性皮肤病\",\"key\":\"Z\"},\n" +
                    "{\"id\":230,\"name\":\"直立性低血压\",\"key\":\"Z\"},\n" +
                    "{\"id\":367,\"name\":\"支气管肺炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":193,\"name\":\"支气管扩张症\",\"key\":\"Z\"},\n" +
                    "{\"id\":363,\"name\":\"支气管哮喘\",\"key\":\"Z\"},\n" +
                    "{\"id\":899,\"name\":\"支气管炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":189,\"name\":\"再生障碍性贫血\",\"key\":\"Z\"},\n" +
                    "{\"id\":945,\"name\":\"蛛网膜下腔出血\",\"key\":\"Z\"},\n" +
                    "{\"id\":231,\"name\":\"周围神经病\",\"key\":\"Z\"},\n" +
                    "{\"id\":309,\"name\":\"周围神经损伤\",\"key\":\"Z\"},\n" +
                    "{\"id\":75,\"name\":\"早泄\",\"key\":\"Z\"},\n" +
                    "{\"id\":191,\"name\":\"真性红细胞增多症\",\"key\":\"Z\"},\n" +
                    "{\"id\":452,\"name\":\"早孕反应\",\"key\":\"Z\"},\n" +
                    "{\"id\":194,\"name\":\"支原体肺炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":302,\"name\":\"脂溢性皮炎\",\"key\":\"Z\"},\n" +
                    "{\"id\":249,\"name\":\"重症肌无力\",\"key\":\"Z\"}\n" +
                    "]";
            // Converts each JSON object in the array into a ListItemDiseaseModel, the class being
            // passed so the helper knows which type to create, and appends the results to list in
            // array order. The id and name fields filled here are the ones onItemClick later sends
            // to the detail screen, and the adapter groups rows using the key data.
            ParseUtil.parseList(list, new JSONArray(s), ListItemDiseaseModel.class);
        } catch (JSONException e) {
            // A parse failure is only printed to the log; no message is shown, so the symptom on
            // screen is an empty or short list rather than an error dialog.
            e.printStackTrace();
        }
        // Returns the same list that was created before the try, empty if the array could not be
        // built.
        return list;
    }
    /**
     * Called while the user drags across the side letter bar. It jumps the list to the start of
     * the section of the touched letter.
     */
    @Override
    public void onTouchingLetterChanged(String s, int index) {
        // Picks the first section whose letter is at or after the touched one, so "#" lands on the
        // top and a letter without diseases (the data has no I, O, U or V) on the next group.
        Character[] sections = adapter.getSections();
        // Starts at the first section; if getSections returns null the loop does not run at all
        // and the list jumps to the position of section 0.
        int section = 0;
        while (sections != null && section < sections.length - 1 && Character.toUpperCase(sections[section]) < s.charAt(0)) section++;
        // The loop stops at the last section at the latest, so section is always a valid index
        // even for a letter past every group. Worked example with sections A, B, C, …: touching
        // "C" compares 'A' < 'C' and moves to 1, then 'B' < 'C' and moves to 2, then 'C' < 'C' is
        // false and stops, so section is 2. Touching "I" passes 'H' and stops at 'J', the next
        // group that exists.
        int position = adapter.getPositionForSection(section);
        // setSelection scrolls the list so that the first row of the chosen section sits at the
        // top, which puts that section's header in view.
        listview.setSelection(position);
    }

    /**
     * Handles a tap on a disease row by opening its detail screen with the row's id and name.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched from listview by position and cast to ListItemDiseaseModel, the type
        // of every object parse put into the adapter; a different item type at that position would
        // throw ClassCastException here.
        ListItemDiseaseModel listItemDiseaseModel = (ListItemDiseaseModel)listview.getItemAtPosition(position);
        // Opens the detail screen on top of this list, so back returns to the same scroll position
        // and filter.
        Intent in = new Intent(this, DiseaseDetailActivity.class);
        // "class_id" carries the integer id from the JSON entry; DiseaseDetailActivity has to read
        // the same key name to know which disease to show.
        in.putExtra("class_id", listItemDiseaseModel.id);
        // "class_name" carries the display name, so the detail screen has a name to show alongside
        // the id.
        in.putExtra("class_name", listItemDiseaseModel.name);
        // Starts the detail activity without asking for a result; nothing comes back to this list
        // when it closes.
        startActivity(in);
    }

}
