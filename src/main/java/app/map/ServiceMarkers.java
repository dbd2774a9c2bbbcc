/*
 * Builds two fixed sets of map-marker options for the AMap SDK from hard-coded coordinates, one
 * for service centres and one for community and workplace sites. Each coordinate is a public final
 * LatLng field, and each getter turns its group of fields into MarkerOptions with a title, a
 * snippet and one shared default icon. The getters read only those final fields and keep no other
 * state, so they can be called in any order and any number of times. Each call returns a new list
 * in a fixed order, ready for the caller to add to a map.
 */
package app.map;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Holds the marker coordinates as instance fields and builds marker options from them on request.
 * The class is not a singleton, but every instance holds the same values because each field is
 * final and set in its initializer. Fields 12 to 27 feed getServiceCenterMarkers and fields 28 to
 * 56 feed getCommunityMarkers; no field is used by both methods.
 */
public class ServiceMarkers {
    /**
     * Each LatLng takes latitude first and longitude second, in decimal degrees. This one and the
     * next fifteen fields are read only by getServiceCenterMarkers. Swapping the two arguments
     * would put a marker far away from its site, so keep the order when adding a site.
     */
    public final LatLng xiachengCenter = new LatLng(30.332286, 120.180519);
    public final LatLng jianganCenter = new LatLng(30.331913, 120.268608);
    public final LatLng gongshuCenter = new LatLng(30.302058, 120.151459);
    public final LatLng xihuCenter = new LatLng(30.266213, 120.137115);
    public final LatLng binjiangCenter = new LatLng(30.167045, 120.174448);
    public final LatLng jinshaEconomicCenter = new LatLng(30.316288, 120.329994);
    public final LatLng dajiangdongCenter = new LatLng(30.332861, 120.500955);
    public final LatLng xiaoshanCenter = new LatLng(30.174538, 120.293911);
    public final LatLng yuhangCenter = new LatLng(30.429081, 120.301423);
    /**
     * The missing space after the comma here and in the fields below has no effect; the two
     * doubles are parsed the same way.
     */
    public final LatLng fuyangCenter = new LatLng(30.053492,119.970502);
    public final LatLng tongluCenter = new LatLng(29.801748,119.694120);
    public final LatLng chunanCenter = new LatLng(29.612577,119.078519);
    public final LatLng jiandeCenter = new LatLng(29.477337,119.280345);
    public final LatLng linanCenter = new LatLng(30.239464,119.728074);
    /**
     * This point is exactly the same as hangzhouWorkerCenterYuewangRoad further down (30.253560,
     * 120.168996). If both marker lists are shown at once, the two markers sit on top of each
     * other.
     */
    public final LatLng hangzhouWorkerCenterYuewang = new LatLng(30.253560,120.168996);
    public final LatLng hangzhouWorkerCenterDongning = new LatLng(30.288684,120.218660);
    /**
     * From here to the end of the fields, each coordinate is used only by getCommunityMarkers, and
     * in the same order as the add calls there. A field with a trailing 2 is a second location for
     * a site whose title is repeated in that method.
     */
    public final LatLng jiayuanCommunityUnion = new LatLng(30.338820,120.069229);
    public final LatLng fengzeCommunityUnion = new LatLng(30.299276,120.100200);
    public final LatLng xixiWetlandOperator = new LatLng(30.273699,120.071055);
    public final LatLng xixiWetlandWenerRoad = new LatLng(30.280331,120.067148);
    public final LatLng huangjiashanCommunityUnion = new LatLng(30.274724,120.132802);
    public final LatLng lingyinStreetLoveHome = new LatLng(30.259947,120.130539);
    public final LatLng xiaoheshanLoveHome = new LatLng(30.217217,120.033066);
    public final LatLng jiebaiGroup = new LatLng(30.272373,120.134158);
    public final LatLng hangzhouUnionBankLiuxia = new LatLng(30.241835,120.054572);
    public final LatLng wulinLouyuCommunityUnion = new LatLng(30.262512,120.158543);
    public final LatLng xixiStreetCharityCenter = new LatLng(30.273319,120.147748);
    /**
     * This point lies at a different spot from jiayuanCommunityUnion, but getCommunityMarkers
     * gives both markers the same title and snippet. On the map they can be told apart only by
     * where they stand.
     */
    public final LatLng jiayuanCommunityUnion2 = new LatLng(30.314368,120.090957);
    public final LatLng huiyuanForestryCompany = new LatLng(30.270389,120.098644);
    /**
     * Its marker shares its title with huiyuanForestryCompany's but has its own snippet. The two
     * are told apart by snippet text and position.
     */
    public final LatLng huiyuanForestryCompany2 = new LatLng(30.291598,120.098958);
    public final LatLng zhongyuHoldings = new LatLng(30.280729,120.063780);
    /**
     * Paired with zhongyuHoldings in the same way as the line above: same title, different snippet
     * and position.
     */
    public final LatLng zhongyuHoldings2 = new LatLng(30.269063,120.099259);
    public final LatLng hangzhouRiverCleaning = new LatLng(30.263436,120.099488);
    public final LatLng sanshengEnvironmentStation = new LatLng(30.319325,120.084289);
    public final LatLng liuxiaProtectionCo = new LatLng(30.234591,120.050506);
    public final LatLng zhijiangProtectionCo = new LatLng(30.145454,120.085251);
    public final LatLng beishanStreetElderCare = new LatLng(30.270300,120.151461);
    public final LatLng xihuElectronicsGroup = new LatLng(30.271850,120.136230);
    public final LatLng xihuScenicEnvironment = new LatLng(30.225356,120.151707);
    /**
     * Second location for the marker built from xihuScenicEnvironment. The title string is
     * repeated and the snippet differs.
     */
    public final LatLng xihuScenicEnvironment2 = new LatLng(30.212834,120.135818);
    public final LatLng lianhuaCommerce = new LatLng(30.258330,120.175720);
    public final LatLng hangzhouRescueStation = new LatLng(30.254299,120.079263);
    public final LatLng hangzhouBankXicheng = new LatLng(30.281806,120.117979);
    public final LatLng hangzhouQianExpressway = new LatLng(30.140610,120.111077);
    /**
     * Same coordinates as hangzhouWorkerCenterYuewang above. Both fields exist because each getter
     * reads only its own group of fields.
     */
    public final LatLng hangzhouWorkerCenterYuewangRoad = new LatLng(30.253560,120.168996);


    /**
     * Builds 16 marker options, one for each field from xiachengCenter to
     * hangzhouWorkerCenterDongning. It returns them in the order of the add calls below, so index
     * 0 is the xiachengCenter marker and index 15 the Dongning one. Each call makes new objects,
     * so changes a caller makes to the returned list or its options do not reach later calls.
     */
    public ArrayList<MarkerOptions> getServiceCenterMarkers() {
        // Made fresh for each call and filled with a single icon below. The same list object is
        // then handed to every marker this call builds.
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
        ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // Hue 0.0f is the red end of the hue scale, so every marker from this method gets the
        // default pin in red. Since the list holds one entry, there is nothing for the markers to
        // cycle through.
        bitmapDescriptors.add(BitmapDescriptorFactory
                .defaultMarker(0.0f));
        // Every marker in both methods is set up the same way. The anchor (0.5, 0.5) centres the
        // icon image on the coordinate. The title and snippet are the texts the info window shows.
        // The draggable flag lets a user move the marker on the map. The period sets how many
        // frames pass between switches among the icons in the list; with one icon, no switch
        // shows.
        MarkerOptions xiachengCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xiachengCenter)
                .title("下城区职工文化活动中心")
                .snippet("地址:杭州市下城区东新路822号\n           中大银泰城1号写字楼11层\n电话：85041981")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // The "\n" breaks the snippet into lines. The run of spaces after the first break indents
        // the rest of the address under the text after the label. The phone number goes on its own
        // final line.
        MarkerOptions jianganCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(jianganCenter)
                .title("江干职工服务中心")
                .snippet("地址：江干区九堡镇格畈社区南苑\n           9排16号后门对面\n电话：86988432")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions gongshuCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(gongshuCenter)
                .title("拱墅区职工服务窗口")
                .snippet("地址：杭州市拱墅区湖墅北路\n           珠儿潭巷8号\n电话：56667062")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // This snippet has no continuation line, so it shows just two lines, address then phone.
        // Whether to split a long address with "\n" and spaces is decided per string, not by the
        // code.
        MarkerOptions xihuCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xihuCenter)
                .title("西湖区职工服务中心")
                .snippet("地址：杭州市西湖区浙大路4-2号\n电话：87776901")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions binjiangCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(binjiangCenter)
                .title("滨江区职工服务中心")
                .snippet("地址：滨江区西湘路60号\n电话：87702036")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // The snippet layout for this entry matches the others in this method: an address label,
        // an indented continuation line, then a phone line. Editing these strings changes only the
        // info-window text, not the marker's position.
        MarkerOptions jinshaEconomicCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(jinshaEconomicCenter)
                .title("经济技术开发区总工会")
                .snippet("地址：下沙金沙大道600号管\n           委会西楼237室\n电话：86728212")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions dajiangdongCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(dajiangdongCenter)
                .title("大江东产业集聚区总工会")
                .snippet("地址：大江东河庄街道\n           迎康路28号\n电话：82987100")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions xiaoshanCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xiaoshanCenter)
                .title("萧山区总工会")
                .snippet("地址：萧山区新塘街道通惠\n           中路128号区总工会\n电话：82719662")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions yuhangCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(yuhangCenter)
                .title("余杭区总工会")
                .snippet("地址：临平沿山路13-15号\n           服务中心\n电话：86139999")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions fuyangCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(fuyangCenter)
                .title("富阳区总工会")
                .snippet("地址：富阳区富春街道鹳山路\n           20号服务中心\n电话：63318771")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // As in the other entries, the snippet is plain text. Whatever it contains is shown as
        // written, since nothing here parses or checks it.
        MarkerOptions tongluCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(tongluCenter)
                .title("桐庐县总工会")
                .snippet("地址：桐庐县迎春南路422号\n           职工服务中心\n电话：张三64622707")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions chunanCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(chunanCenter)
                .title("淳安县总工会")
                .snippet("地址：淳安县千岛湖镇环湖北路\n           377号行政服务中心二楼\n电话：29001100")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions jiandeCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(jiandeCenter)
                .title("建德市总工会")
                .snippet("地址：新安江街道文化路10号\n           建德市服务中心\n电话：64723029")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions linanCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(linanCenter)
                .title("临安市总工会")
                .snippet("地址：临安市锦城街道衣锦街\n           468号工人文化宫\n电话：23662152")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Shares its title with the next marker, so a user can tell the two apart only by snippet
        // and position. Each of their snippets lists two phone numbers separated by a comma.
        MarkerOptions hangzhouWorkerCenterYuewangMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouWorkerCenterYuewang)
                .title("杭州市职工服务中心")
                .snippet("地址：杭州市岳王路3-5号\n电话：87161004,87161079")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Last marker built in this method. It must also be added below, or it never reaches the
        // returned list even though it was built.
        MarkerOptions hangzhouWorkerCenterDongningMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouWorkerCenterDongning)
                .title("杭州市职工服务中心")
                .snippet("地址：杭州市东宁路501号\n电话：87161233,87818132")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);

        // The order of these add calls fixes each marker's index in the returned list. A caller
        // that matches markers to data by position depends on it, so add new entries at the end,
        // or update such callers too.
        markerOptions.add(xiachengCenterMkO);
        markerOptions.add(jianganCenterMkO);
        markerOptions.add(gongshuCenterMkO);
        markerOptions.add(xihuCenterMkO);
        markerOptions.add(binjiangCenterMkO);
        markerOptions.add(jinshaEconomicCenterMkO);
        markerOptions.add(dajiangdongCenterMkO);
        markerOptions.add(xiaoshanCenterMkO);
        markerOptions.add(yuhangCenterMkO);
        markerOptions.add(fuyangCenterMkO);
        markerOptions.add(tongluCenterMkO);
        markerOptions.add(chunanCenterMkO);
        markerOptions.add(jiandeCenterMkO);
        markerOptions.add(linanCenterMkO);
        markerOptions.add(hangzhouWorkerCenterYuewangMkO);
        markerOptions.add(hangzhouWorkerCenterDongningMkO);
        // Returns the list that was just built. It is never stored in a field, so each call hands
        // back a separate list.
        return markerOptions;
    }

    /**
     * Builds 29 marker options, one for each field from jiayuanCommunityUnion to
     * hangzhouWorkerCenterYuewangRoad, and returns them in the order of the add calls below. It
     * follows the same pattern as getServiceCenterMarkers but builds its own icon list, so the two
     * methods share no objects.
     */
    public ArrayList<MarkerOptions> getCommunityMarkers(){
        // A new icon list separate from the one in getServiceCenterMarkers. Both hold the same red
        // default marker, so the two groups look alike on the map.
        ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
        ArrayList<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        // Same hue 0.0f default icon as the service-centre markers. Changing the hue here
        // recolours only the markers from this method.
        bitmapDescriptors.add(BitmapDescriptorFactory
                .defaultMarker(0.0f));
        // Snippets in this method hold one address line and no phone number or "\n" break. The
        // info window shows each one as a single run of text.
        MarkerOptions jiayuanCommunityUnionMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(jiayuanCommunityUnion)
                .title("三墩镇嘉苑社区工会联合会")
                .snippet("地址:杭州市西湖区都市阳光嘉苑小区来仁街81号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions fengzeCommunityUnionMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(fengzeCommunityUnion)
                .title("三墩镇嘉苑社区工会联合会")
                .snippet("地址:杭州市西湖区丰潭路政苑小区中心会馆一楼大厅")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions xixiWetlandOperatorMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xixiWetlandOperator)
                .title("杭州西溪湿地经营管理有限公司")
                .snippet("地址:杭州市西湖区天目山路518号\u00a0(西溪国家湿地公园游客服务中心)")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Shares its title with the marker above. The longer snippet and a position a short way
        // north tell the two apart.
        MarkerOptions xixiWetlandWenerRoadMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xixiWetlandWenerRoad)
                .title("杭州西溪湿地经营管理有限公司")
                .snippet("地址:杭州市西湖区文二西路（西溪国家湿地公园北门入口蒋村集市演武场对面职工书屋)")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions huangjiashanCommunityUnionMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(huangjiashanCommunityUnion)
                .title("黄姑山社区基层联合工会")
                .snippet("地址:杭州市西湖区黄姑山社区基层联合工会")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions lingyinStreetLoveHomeMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(lingyinStreetLoveHome)
                .title("灵隐街道总工会爱心驿家")
                .snippet("地址:杭州市西湖区浙大路4—1号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions xiaoheshanLoveHomeMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xiaoheshanLoveHome)
                .title("小和山社区爱心驿家")
                .snippet("地址:杭州市西湖区留下街道小和山新苑8区一幢社区服务大厅")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions jiebaiGroupMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(jiebaiGroup)
                .title("杭州解百集团股份有限公司")
                .snippet("地址:解放路251号解百A座1楼爱心驿家")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions hangzhouUnionBankLiuxiaMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouUnionBankLiuxia)
                .title("杭州联合银行留下支行营业场")
                .snippet("地址:留下大街125号君逸汇1楼")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions wulinLouyuCommunityUnionMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(wulinLouyuCommunityUnion)
                .title("武林楼宇社区联合工会")
                .snippet("地址:环城西路28号锦绣天地商务中心一楼")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions xixiStreetCharityCenterMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xixiStreetCharityCenter)
                .title("西溪街道“心汇西溪”社会公益组织发展中心")
                .snippet("地址:杭州市西湖区天目山路126号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Built from jiayuanCommunityUnion2, so it stands at a different point from
        // jiayuanCommunityUnionMkO while showing the same text.
        MarkerOptions jiayuanCommunityUnion2MkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(jiayuanCommunityUnion2)
                .title("三墩镇嘉苑社区工会联合会")
                .snippet("地址:杭州市西湖区都市阳光嘉苑小区来仁街81号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Starts the group of paired entries: markers built from a field and its field-2 twin
        // share a title. They are added one after the other below, so their indexes in the list
        // are next to each other.
        MarkerOptions huiyuanForestryCompanyMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(huiyuanForestryCompany)
                .title("杭州巾帼西丽市政园林建设集团有限公司")
                .snippet("地址:莲花街262号二楼")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions huiyuanForestryCompany2MkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(huiyuanForestryCompany2)
                .title("杭州巾帼西丽市政园林建设集团有限公司")
                .snippet("地址:古墩路582号政新花园南门5号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions zhongyuHoldingsMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(zhongyuHoldings)
                .title("中宙控股集团")
                .snippet("地址:文二西路820号中宙集团一楼活动室")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions zhongyuHoldings2MkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(zhongyuHoldings2)
                .title("中宙控股集团")
                .snippet("地址:莲花街333号东广场")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions hangzhouRiverCleaningMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouRiverCleaning)
                .title("杭州河渚环卫清洁服务有限公司")
                .snippet("地址:西溪人家107号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions sanshengEnvironmentStationMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(sanshengEnvironmentStation)
                .title("杭州三墩环境卫生管理站")
                .snippet("地址:三墩镇五里塘路98号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions liuxiaProtectionCoMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(liuxiaProtectionCo)
                .title("杭州留下保洁有限公司")
                .snippet("地址:留下街道留和路76号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions zhijiangProtectionCoMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(zhijiangProtectionCo)
                .title("杭州之江保洁养护有限公司")
                .snippet("地址:转塘街道狮子山脚")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions beishanStreetElderCareMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(beishanStreetElderCare)
                .title("北山街道长者俱乐部")
                .snippet("地址:金祝北路4号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions xihuElectronicsGroupMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xihuElectronicsGroup)
                .title("西湖电子集团有限公司")
                .snippet("地址:教工一路11号楼407室")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Together with the next marker, shows the same title at two points. Only the snippet text
        // differs between them.
        MarkerOptions xihuScenicEnvironmentMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xihuScenicEnvironment)
                .title("杭州西湖风景名胜区市政市容环卫管理中心")
                .snippet("地址:南山路94号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions xihuScenicEnvironment2MkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(xihuScenicEnvironment2)
                .title("杭州西湖风景名胜区市政市容环卫管理中心")
                .snippet("地址:虎跑路动物园公厕管理房")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions lianhuaCommerceMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(lianhuaCommerce)
                .title("杭州联华华商集团有限公司工会")
                .snippet("地址:杭州市庆春路86号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions hangzhouRescueStationMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouRescueStation)
                .title("杭州市救助管理站")
                .snippet("地址:杭州市西湖区西溪路870号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        MarkerOptions hangzhouBankXichengMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouBankXicheng)
                .title("杭州银行股份有限公司西城支行")
                .snippet("地址:杭州市文二西路1号")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // The snippet holds only an address. As elsewhere in this method, the info window has no
        // phone line.
        MarkerOptions hangzhouQianExpresswayMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouQianExpressway)
                .title("杭州杭千高速公路发展有限公司")
                .snippet("地址:西湖区双浦镇之浦路700")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // Placed at the same coordinates as hangzhouWorkerCenterYuewangMkO from
        // getServiceCenterMarkers, with a shorter snippet. If a caller adds both lists to one map,
        // the two markers stack on one point and the one drawn on top hides the other.
        MarkerOptions hangzhouWorkerCenterYuewangRoadMkO = new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(hangzhouWorkerCenterYuewangRoad)
                .title("杭州市职工服务中心")
                .snippet("地址:杭州市岳王路3")
                .icons(bitmapDescriptors)
                .draggable(true)
                .period(50);
        // As in the other method, this order sets each marker's index. Index 0 is the first marker
        // built above and index 28 is the last. A marker built above but left out here would be
        // dropped without any error.
        markerOptions.add(jiayuanCommunityUnionMkO);
        markerOptions.add(fengzeCommunityUnionMkO);
        markerOptions.add(xixiWetlandOperatorMkO);
        markerOptions.add(xixiWetlandWenerRoadMkO);
        markerOptions.add(huangjiashanCommunityUnionMkO);
        markerOptions.add(lingyinStreetLoveHomeMkO);
        markerOptions.add(xiaoheshanLoveHomeMkO);
        markerOptions.add(jiebaiGroupMkO);
        markerOptions.add(hangzhouUnionBankLiuxiaMkO);
        markerOptions.add(wulinLouyuCommunityUnionMkO);
        markerOptions.add(xixiStreetCharityCenterMkO);
        markerOptions.add(jiayuanCommunityUnion2MkO);
        markerOptions.add(huiyuanForestryCompanyMkO);
        markerOptions.add(huiyuanForestryCompany2MkO);
        markerOptions.add(zhongyuHoldingsMkO);
        markerOptions.add(zhongyuHoldings2MkO);
        markerOptions.add(hangzhouRiverCleaningMkO);
        markerOptions.add(sanshengEnvironmentStationMkO);
        markerOptions.add(liuxiaProtectionCoMkO);
        markerOptions.add(zhijiangProtectionCoMkO);
        markerOptions.add(beishanStreetElderCareMkO);
        markerOptions.add(xihuElectronicsGroupMkO);
        markerOptions.add(xihuScenicEnvironmentMkO);
        markerOptions.add(xihuScenicEnvironment2MkO);
        markerOptions.add(lianhuaCommerceMkO);
        markerOptions.add(hangzhouRescueStationMkO);
        markerOptions.add(hangzhouBankXichengMkO);
        markerOptions.add(hangzhouQianExpresswayMkO);
        markerOptions.add(hangzhouWorkerCenterYuewangRoadMkO);
        // Returns the newly built list. It holds exactly the 29 options added above, and the class
        // keeps no reference to it.
        return markerOptions;
    }
}
