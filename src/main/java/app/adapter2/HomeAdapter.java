/*
 * Shows home-screen icon groups as a vertical list in which each row is either a group title or a
 * nested four-column icon grid. buildSections flattens the IconGroup list into sections so that
 * grids sit at even positions and titles at odd ones. getItemViewType relies only on that parity,
 * so any code that adds sections must keep it. onBindViewHolder gives each grid row a new
 * FunctionAdapter that shares the one click listener, and setItems rebuilds sections and redraws
 * the whole list.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.family.model.HomeIcon;
import app.family.model.IconGroup;
import listener.ItemClickListener;
import app.model.ResponseBase;

import com.velvoza.hanggongefamily.R;
import com.velvoza.hanggongefamily.home.adapter.FunctionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页service分组adapter（分类绘制）
 */

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 组类型
     */
    public static final int TYPE_TITLE = 1;

    /**
     * The view type for even positions, which are the grid rows.
     */
    public static final int TYPE_CONTENT = 2;

    /**
     * Source groups. When this is null, buildSections leaves sections untouched, so sections stays
     * null after construction and getItemCount reports 0.
     */
    public List<IconGroup> items;
    public Context context;
    /**
     * Flattened rows, indexed directly by adapter position.
     */
    public List<Section> sections;
    public List<HomeIcon> functions = new ArrayList<>();

    /**
     * Passed to every nested FunctionAdapter; it stays null when the two-argument constructor is
     * used.
     */
    public ItemClickListener<HomeIcon> listener;

    public HomeAdapter(Context context, List<IconGroup> items) {
        this.context = context;
        this.items = items;
        buildSections();
    }

    public HomeAdapter(Context context, List<IconGroup> items, ItemClickListener<HomeIcon> listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        buildSections();
    }

    /**
     * Appends one untitled grid of seven built-in tools. sections must already exist, so items
     * must not have been null. The view type comes from the index, so an empty title goes first
     * when needed to put the grid on an even index.
     */
    public final void buildFullSection() {
        HomeIcon function1 = new HomeIcon("10001", "天气查询", String.valueOf(R.mipmap.icon_weather_query));
        HomeIcon function2 = new HomeIcon("10002", "加班费", String.valueOf(R.mipmap.icon_extra_fee));
        HomeIcon function3 = new HomeIcon("10003", "五险一金", String.valueOf(R.mipmap.icon_five_money));
        HomeIcon function4 = new HomeIcon("10004", "个人所得税", String.valueOf(R.mipmap.icon_tax));
        HomeIcon function5 = new HomeIcon("10005", "快递查询", String.valueOf(R.mipmap.icon_delivery_query));
        HomeIcon function6 = new HomeIcon("10006", "航班查询", String.valueOf(R.mipmap.icon_fly_query));
        HomeIcon function7 = new HomeIcon("10007", "房贷计算器", String.valueOf(R.mipmap.icon_house));
        HomeIcon function8 = new HomeIcon("10008", "在职住院", String.valueOf(R.mipmap.icon_hospital));

        List<HomeIcon> functionList = new ArrayList<>();
        functionList.add(function1);
        functionList.add(function2);
        functionList.add(function3);
        functionList.add(function4);
        functionList.add(function6);
        functionList.add(function7);
        functionList.add(function8);

        Section toolSection = new Section();

        toolSection.setTypeList(functionList);

        if (sections.size() % 2 != 0) {
            Section spacer = new Section();
            spacer.setType_name("");
            sections.add(spacer);
        }
        sections.add(toolSection);
    }

    /**
     * Works like buildFullSection but adds five tools, following the same even-index spacer rule;
     * it also reads sections.size(), so sections must already exist.
     */
    public final void buildShortSection() {
        HomeIcon function1 = new HomeIcon("10001", "天气查询", String.valueOf(R.mipmap.icon_weather_query));
        HomeIcon function2 = new HomeIcon("10002", "加班费", String.valueOf(R.mipmap.icon_extra_fee));
        HomeIcon function3 = new HomeIcon("10003", "五险一金", String.valueOf(R.mipmap.icon_five_money));
        HomeIcon function4 = new HomeIcon("10004", "个人所得税", String.valueOf(R.mipmap.icon_tax));
        HomeIcon function7 = new HomeIcon("10007", "房贷计算器", String.valueOf(R.mipmap.icon_house));
        HomeIcon function8 = new HomeIcon("10008", "在职住院", String.valueOf(R.mipmap.icon_hospital));

        List<HomeIcon> functionList = new ArrayList<>();
        functionList.add(function1);
        functionList.add(function2);
        functionList.add(function3);
        functionList.add(function7);
        functionList.add(function8);

        Section toolSection = new Section();

        toolSection.setTypeList(functionList);

        // For example, three groups give 5 rows, so the spacer takes title position 5 and the tool
        // grid lands on position 6.
        if (sections.size() % 2 != 0) {
            Section spacer = new Section();
            spacer.setType_name("");
            sections.add(spacer);
        }
        sections.add(toolSection);
    }

    /**
     * The first group gets only a grid, at position 0; each later group adds a title and then a
     * grid, so two rows per group keep grids on even positions. Groups A, B and C give [grid A,
     * title B, grid B, title C, grid C]. Each call replaces sections with a new list, which drops
     * any tool section appended earlier.
     */
    public final void buildSections() {
        //拼装数据
        if (items != null) {
            sections = new ArrayList<>();

            for (int i = 0; i < items.size(); i++) {
                if (i == 0) {
                    //第一个
                    Section section = new Section();
                    section.setTypeList(items.get(i).getTypeList());
                    sections.add(section);
                } else {
                    //其他
                    //title
                    Section titleSection = new Section();
                    titleSection.setIcon_type(items.get(i).getIcon_type());
                    titleSection.setType_name(items.get(i).getType_name());
                    sections.add(titleSection);

                    Section gridSection = new Section();
                    gridSection.setTypeList(items.get(i).getTypeList());
                    sections.add(gridSection);
                }
            }
        }
    }


    /**
     * notifyDataSetChanged is needed because the whole row list has been rebuilt, with no per-item
     * change to report.
     */
    public void setItems(List<IconGroup> items) {

        this.items = items;

        buildSections();

        notifyDataSetChanged();
    }

    public final void setupIconGrid(RecyclerView recyclerView, List<HomeIcon> data) {
        // Four columns with both scroll directions turned off, so the nested grid does no
        // scrolling of its own and the outer list handles scrolling.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(gridLayoutManager);
        // A new layout manager and adapter are set on every bind, so a recycled grid never keeps
        // the icons of its previous row.
        FunctionAdapter adapter = new FunctionAdapter(FunctionAdapter.TYPE_GRID, data, listener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return sections == null ? 0 : sections.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Odd positions inflate the title layout; every other view type gets the nested-grid
        // layout.
        if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_function_title, parent, false);
            return new TitleViewHolder(view);
        }
        //创建content
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_view, parent, false);
        return new IconListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast below holds only because this check and onCreateViewHolder both take the type
        // from getItemViewType.
        if (getItemViewType(position) == TYPE_TITLE) {

            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;

            // A null name leaves whatever text a recycled title view already shows; the spacer
            // uses an empty string so that old text is cleared.
            if (sections.get(position).getType_name() != null) {
                titleViewHolder.typeNameView.setText(sections.get(position).getType_name());
            }
        } else {

            IconListViewHolder iconListViewHolder = (IconListViewHolder) holder;

            // A section with a null list has its grid adapter cleared.
            if (sections.get(position).getTypeList() != null) {
                setupIconGrid(iconListViewHolder.iconList, sections.get(position).getTypeList());
            } else {
                iconListViewHolder.iconList.setAdapter(null);
            }

        }
    }


    /**
     * The type depends only on position and not on section contents, so a title Section placed at
     * an even index would be drawn as an empty grid.
     */
    @Override
    public int getItemViewType(int position) {
        return position % 2 != 0 ? TYPE_TITLE : TYPE_CONTENT;
    }


    /**
     * Holds the group-name text view from item_function_title.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TextView typeNameView;
        public View itemView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            typeNameView = itemView.findViewById(R.id.tv_type_name);
        }
    }

    /**
     * Holds the nested RecyclerView that setupIconGrid fills.
     */
    public class IconListViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView iconList;

        public IconListViewHolder(View itemView) {
            super(itemView);
            iconList = itemView.findViewById(R.id.rv_icon);
        }
    }


    /**
     * One flattened row. A title row uses iconType and typeName, and a grid row uses typeList; the
     * adapter never sets both on the same Section.
     */
    public class Section extends ResponseBase {
        public List<HomeIcon> typeList;
        public String iconType;
        public String typeName;

        public List<HomeIcon> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<HomeIcon> typeList) {
            this.typeList = typeList;
        }

        public String getIcon_type() {
            return iconType;
        }

        public String getType_name() {
            return typeName;
        }

        public void setIcon_type(String icon_type) {
            this.iconType = icon_type;
        }

        public void setType_name(String type_name) {
            this.typeName = type_name;
        }


    }

}
