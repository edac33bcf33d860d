/*
 * Starts one task schedule calculation for a project by creating a pmts_taskschedule_log header
 * with one entry row and one pmts_taskschedule_detail record. It reads the task scheme's settings
 * into a PmtsTaskScheduleParamter and wraps them in a realtime JobInfo that names the executor
 * class. The log id, the detail id and a generated job task id cross-link the records, and both
 * are saved before the job leaves this class. With a blank page id the job goes straight to
 * JobDispatcherProxy and its result is returned. Otherwise the static dispatch opens the
 * pmts_taskprogress modal on that page with the serialized job, and null is returned.
 */
package kd.mmc.pmts.mservice;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.db.DB;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.property.EntryProp;
import kd.bos.form.CloseCallBack;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.ShowType;
import kd.bos.form.plugin.FormViewPluginProxy;
import kd.bos.form.plugin.IFormPlugin;
import kd.bos.lang.Lang;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mvc.SessionManager;
import kd.bos.orm.ORM;
import kd.bos.schedule.api.JobInfo;
import kd.bos.schedule.api.JobType;
import kd.bos.schedule.form.JobFormInfo;
import kd.bos.schedule.server.JobDispatcherProxy;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.MetadataServiceHelper;
import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.mmc.pmts.mservice.api.ITaskScheduleService;
import kd.pmc.pmts.business.task.taskschedule.model.PmtsTaskScheduleParamter;

public class TaskScheduleServiceImpl implements ITaskScheduleService {

    private static Log logger = LogFactory.getLog(TaskScheduleServiceImpl.class);

    /**
     * The scheme loaded from scmId is dereferenced without a null check, so it must name an
     * existing pmts_taskscheme; a non-blank pageid must name a view held by the current session.
     */
    public Object runTaskSchedule(long orgId, long scmId, long projectid, Set<Long> wbsId, long plantype, String pageid) {
        List<DynamicObject> detailobjs = new ArrayList<>(8);
        DynamicObject tslObj = BusinessDataServiceHelper.newDynamicObject("pmts_taskschedule_log");
        MainEntityType mEntity = MetadataServiceHelper.getDataEntityType("pmts_taskschedule_log");
        // The entry row type comes from the log's metadata, so the row built below fits the
        // entryentity collection it is added to.
        EntryProp entryProp = (EntryProp)mEntity.getProperties().get("entryentity");
        DynamicObjectType entrytype = entryProp.getDynamicCollectionItemPropertyType();
        // 日志保存-
        Long id = genLongId("pmts_taskschedule_log");
        // The id is assigned before saving because the code rule call, the job parameters
        // (callogid) and the detail's calclog link all need it.
        tslObj.set("id", id);
        // The code rule number is generated per org and also becomes the prefix of the detail
        // number.
        String number = CodeRuleServiceHelper.getNumber("pmts_taskschedule_log", tslObj, String.valueOf(orgId));
        tslObj.set("number", number);
        tslObj.set("scheme", scmId);
        tslObj.set("org", orgId);
        tslObj.set("datatime", new Date());
        tslObj.set("excutor", RequestContext.get().getCurrUserId());
        tslObj.set("calstatus", "1");
        tslObj.set("starttime", new Date());
        tslObj.set("status", "A");
        tslObj.set("enable", "1");
        DynamicObjectCollection tslEntrys = tslObj.getDynamicObjectCollection("entryentity");
        DynamicObject tslEntry = this.newDynamicObject(entrytype);
        tslEntry.set("project", projectid);
        // 业务参数保存
        PmtsTaskScheduleParamter pmtsParam = new PmtsTaskScheduleParamter();
        DynamicObject taskScheme = BusinessDataServiceHelper.loadSingle(scmId, "pmts_taskscheme");
        // entity
        DynamicObject detailObj = this.newDynamicObject("pmts_taskschedule_detail");
        long detailid = genLongId("pmts_taskschedule_detail");
        detailObj.set("id", detailid);
        detailObj.set("project", projectid);
        detailObj.set("org", orgId);
        // bizparam
        pmtsParam.setDatatime(new Date().getTime());
        pmtsParam.setPlanparam(taskScheme.getLong("id"));
        // Only a caltype of exactly "2" switches on hourly calculation; a null or any other value
        // leaves calbyhour untouched.
        if (Objects.nonNull(taskScheme.get("caltype")) && StringUtils.equals(taskScheme.getString("caltype"), "2")) {
            pmtsParam.setCalbyhour(true);
        }
        pmtsParam.setProjectid(projectid);
        pmtsParam.setOrgid(orgId);
        pmtsParam.setDelaytype(taskScheme.getString("calendargroup"));
        pmtsParam.setLogictype(taskScheme.getString("logicgroup"));
        pmtsParam.setIsusehopetime(taskScheme.getBoolean("isexpectdate"));
        pmtsParam.setCrossgroup(taskScheme.getString("crossgroup"));
        pmtsParam.setStartTime(System.currentTimeMillis());
        pmtsParam.setCallogid(id);
        pmtsParam.setPlanTypeid(plantype);
        pmtsParam.setWbsid(wbsId);
        // 调度信息设置
        JobInfo jobInfo = new JobInfo();
        jobInfo.setRunByLang(Lang.get());
        jobInfo.setAppId("pmts");
        jobInfo.setJobType(JobType.REALTIME);
        jobInfo.setRunByUserId(RequestContext.get().getCurrUserId());
        jobInfo.setName("PmtsTask Schedule");
        jobInfo.setId(UUID.randomUUID().toString());
        // 拆分计算下发任务
        String taskId = String.valueOf(genDBLongId("T_SCH_TASK"));
        jobInfo.setTaskId(taskId);
        jobInfo.setTaskClassname(
            "kd.pmc.pmts.business.task.taskschedule.schedule.steps.PmtsTaskScheduleExcutor");
        Map<String, Object> params = new HashMap<>();
        params.put("params", pmtsParam);
        jobInfo.setParams(params);
        // 明细数据保存
        StringBuilder numBd = new StringBuilder();
        DecimalFormat df = new DecimalFormat("00");
        // The suffix is padded to two digits by the "00" pattern and is always 01 because one
        // detail is built; a log number of LOG-7 gives LOG-7_01.
        numBd.append(number).append("_").append(df.format(1L));
        detailObj.set("number", numBd.toString());
        detailObj.set("calclog", id);
        detailObj.set("taskid", taskId);
        detailObj.set("status", "A");
        detailObj.set("enable", "1");
        detailobjs.add(detailObj);
        // getPkValue already returns the id set on the detail earlier, so the entry row can
        // reference the detail before either record is saved.
        tslEntry.set("detail", detailObj.getPkValue());
        tslEntry.set("taskid", taskId);
        tslEntrys.add(tslEntry);
        // 保存日志表单
        SaveServiceHelper.save(new DynamicObject[] {tslObj});
        SaveServiceHelper.save(detailobjs.toArray(new DynamicObject[detailobjs.size()]));
        // 进入调度系统
        if (StringUtils.isBlank(pageid)) {
            return new JobDispatcherProxy().dispatch(jobInfo);
        } else {
            JobFormInfo jobFormInfo = new JobFormInfo(jobInfo);
            logger.info("----------pageid" + pageid);
            // The view is looked up in the current session by page id and used without a null
            // check.
            IFormView view = SessionManager.getCurrent().getView(pageid);
            logger.info("----------父界面" + view.getEntityId());
            jobFormInfo.setParentPageId(pageid);
            FormViewPluginProxy service = (FormViewPluginProxy)view.getService(FormViewPluginProxy.class);
            // The first plugin whose name contains WorkTaskList becomes the close callback target;
            // if none matches, this is only logged and the callback is still built with a null
            // plugin.
            IFormPlugin workTaskList =
                service.getPlugIns().stream().filter(p -> p.getPluginName().contains("WorkTaskList")).findFirst().orElse(null);
            if (Objects.isNull(workTaskList)) {
                logger.info("---------插件为空" + view.getEntityId());
            }
            CloseCallBack closeCallBack = new CloseCallBack(workTaskList, "taskcloseback");
            jobFormInfo.setCaption("TASKSCHEDULE");
            jobFormInfo.setCloseCallBack(closeCallBack);
            jobFormInfo.setCanBackground(true);
            jobFormInfo.setCanStop(true);
            jobFormInfo.setClickClassName("kd.pmc.pmts.formplugin.base.TaskScheduleClickPlugin");
            // In this branch the dispatch result is not returned; the caller gets null and
            // progress is shown in the modal form.
            dispatch(jobFormInfo, view, id);
            return null;
        }
    }

    /**
     * 创建动态实体实例
     *
     * @param type 实体类型对象
     * @return DynamicObject
     */
    private DynamicObject newDynamicObject(DynamicObjectType type) {
        ORM orm = ORM.create();
        return orm.newDynamicObject(type);
    }

    /**
     * 创建动态实体实例
     *
     * @param types 实体类型ID
     * @return DynamicObject
     */
    private DynamicObject newDynamicObject(String types) {
        ORM orm = ORM.create();
        return orm.newDynamicObject(types);
    }

    /**
     * 获取唯一数值型主键ID。
     *
     * @param type 实体类型
     * @return 唯一主键
     */
    private long genLongId(String type) {
        // Ids come from the ORM for the given entity type, unlike genDBLongId, which draws from a
        // database sequence keyed by table name.
        ORM orm = ORM.create();
        return orm.genLongId(type);
    }

    private long genDBLongId(String type) {
        return DB.genLongId(type);
    }

    /**
     * Opens pmts_taskprogress as a modal child of the given view and hands it the job as JSON
     * under pmts_clientjobinfo, the log id as tasklogid and the view's ServiceAppId. The job
     * form's close callback is reused for the modal.
     */
    public static void dispatch(JobFormInfo jobFormInfo, IFormView view, Long id) {
        jobFormInfo.setRootPageId(view.getFormShowParameter().getRootPageId());
        // This overwrites any parent page id the caller set with the view's own page id, and the
        // root page id is taken from the view's show parameter.
        jobFormInfo.setParentPageId(view.getPageId());
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.setFormId("pmts_taskprogress");
        showParameter.getOpenStyle().setShowType(ShowType.Modal);
        // The caption is chosen from the job form caption first, then the job name, and is left
        // unset if both are blank; from runTaskSchedule this is "TASKSCHEDULE", not "PmtsTask
        // Schedule".
        if (!StringUtils.isBlank(jobFormInfo.getCaption())) {
            showParameter.setCaption(jobFormInfo.getCaption());
        } else if (!StringUtils.isBlank(jobFormInfo.getJobInfo().getName())) {
            showParameter.setCaption(jobFormInfo.getJobInfo().getName());
        }
        logger.info("----------ServiceAppId" + view.getFormShowParameter().getServiceAppId());
        showParameter.getCustomParams().put("ServiceAppId", view.getFormShowParameter().getServiceAppId());
        showParameter.getCustomParams().put("tasklogid", id);
        // The whole job form info, including the job parameters, is serialized to a JSON string
        // because the modal receives it as a custom parameter.
        String jobInfoStr = SerializationUtils.toJsonString(jobFormInfo);
        logger.info("----------jobInfoStr" + jobInfoStr);
        showParameter.getCustomParams().put("pmts_clientjobinfo", jobInfoStr);
        showParameter.setCloseCallBack(jobFormInfo.getCloseCallBack());
        view.showForm(showParameter);
    }
}
