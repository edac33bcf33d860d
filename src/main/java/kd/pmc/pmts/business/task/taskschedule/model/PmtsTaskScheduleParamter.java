/*
 * Holds the settings of one task schedule run as private fields that only setters write. Nothing
 * in the class reads them back. A reflective serializer such as Gson reads the fields directly and
 * emits them under these exact names.
 */
package kd.pmc.pmts.business.task.taskschedule.model;

import java.util.Set;

public class PmtsTaskScheduleParamter {

    /**
     * Primitive fields default to 0 or false and String fields to null until their setter is
     * called.
     */
    private long datatime;
    private long planparam;
    private boolean calbyhour;
    private long projectid;
    private long orgid;
    private String delaytype;
    private String logictype;
    private boolean isusehopetime;
    private String crossgroup;
    private long startTime;
    /**
     * Boxed, unlike the other ids, so it can stay null when no value is set.
     */
    private Long callogid;
    private long planTypeid;
    /**
     * Holds whatever set the caller passes, including null, as in the calls where wbsId is null.
     */
    private Set<Long> wbsid;

    public void setDatatime(long datatime) {
        this.datatime = datatime;
    }

    public void setPlanparam(long planparam) {
        this.planparam = planparam;
    }

    public void setCalbyhour(boolean calbyhour) {
        this.calbyhour = calbyhour;
    }

    public void setProjectid(long projectid) {
        this.projectid = projectid;
    }

    public void setOrgid(long orgid) {
        this.orgid = orgid;
    }

    public void setDelaytype(String delaytype) {
        this.delaytype = delaytype;
    }

    public void setLogictype(String logictype) {
        this.logictype = logictype;
    }

    public void setIsusehopetime(boolean isusehopetime) {
        this.isusehopetime = isusehopetime;
    }

    public void setCrossgroup(String crossgroup) {
        this.crossgroup = crossgroup;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCallogid(Long callogid) {
        this.callogid = callogid;
    }

    public void setPlanTypeid(long planTypeid) {
        this.planTypeid = planTypeid;
    }

    /**
     * Stores the caller's set itself, so later changes the caller makes to it show through here.
     */
    public void setWbsid(Set<Long> wbsid) {
        this.wbsid = wbsid;
    }
}
