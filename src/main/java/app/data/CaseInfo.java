/*
 * Carries one case record and the parties listed against it, and turns the numeric status code
 * into a display label through getState.
 */
package app.data;

import java.io.Serializable;
import java.util.List;

/**
 * 案件信息
 */
public class CaseInfo implements Serializable { /** 案件id    */
	public String id; 		
	/** 申请时间    */
	public String sqsj; 	
	/** 案件状态    */
	public int ajzt;     	
	/** 机关结果    */
	public String ajjg;  	
	/** 不予受理原因    */
	public String byslyy;	
	/** 申请人姓名    */
	public String syrxm; 	
	/** 申请人联系电话    */
	public String syrlxdh;	
	/** 申请人身份证    */
	public String sfzh;   	
	/** 工作单位    */
	public String gzdw;    
	/** 受理日期    */
	public String slrq; 
	/** 案件结论建议    */
	public String ajjyjs;   	    		
	/** 申请损害对方信息    */
	public List<CaseParty> cbrlist;
	
	
    /**
     * Maps ajzt to a label: 1 not accepted, 2 under review, 3 assigned, 4 to 6 all completed, 7
     * aid given up. Any other value, including the default 0 of an unset field, gives "未受理" (not
     * yet accepted).
     */
    public String getState() {
        switch (ajzt) {
            case 1:
                return "不予受理";
            case 2:
                return "审核中";
            case 3:
                return "已指派";
            case 4:
                return "已办结";
            case 5:
                return "已办结";
            case 6:
                return "已办结";
            case 7:
                return "放弃援助";
            default:
                return "未受理";
        }
    }

    /**
     * Non-static inner class, so each instance needs an enclosing CaseInfo and holds a reference
     * to it.
     */
    public class CaseParty implements Serializable{      

		/** 受损人姓名 */
		public String cbrxm;
		/** 联系电话 */
		public String cbrlxdh;

	}		
}
