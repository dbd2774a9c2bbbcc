/*
 * Response carrying four lists of filter options, covering price, date, type and address entries.
 * Each option pairs an id and a display name with a selection flag.
 */
package model;

import app.model.ResponseBase;

import java.util.List;

public class FilterOptionsResp extends ResponseBase
{
    /**
     * Any of these lists is null until it is assigned.
     */
    public List<PriceOption> list_price;
    public List<DateOption> list_date;
    public List<TypeOption> list_type;
    public List<AddOption> list_add;

    /**
     * The option classes are non-static inner classes, so each instance keeps a reference to an
     * enclosing FilterOptionsResp.
     */
    public class PriceOption
    {
        public String price_id;
        public String price_name;
        /**
         * Defaults to false until something sets it.
         */
        public boolean isSelect;
    }

    public class DateOption
    {
        public String date_id;
        public String date_name;
        public boolean isSelect;
    }

    public class TypeOption
    {
        public String type_id;
        public String type_name;
        public boolean isSelect;
    }

    public class AddOption
    {
        public String add_id;
        public String add_name;
        public boolean isSelect;
    }

}
