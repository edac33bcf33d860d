/*
 * Serves workbench configuration queries by forwarding each call, with its argument unchanged, to
 * the matching static method of WorkBenchConfigHelper and returning that result directly, holding
 * no state between calls.
 */
package kd.mmc.pmts.mservice;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.mmc.pmts.mservice.api.IWorkBenchConfigService;
import kd.pmc.pmts.business.helper.workbench.WorkBenchConfigHelper;

/**
 * 任务书自定义扩展点对外提供
 **/
public class WorkBenchConfigServiceImpl implements IWorkBenchConfigService  {

    @Override
    public List<String> getEntityObjs(DynamicObject entityRowObj) {
        return WorkBenchConfigHelper.getEntityObjs(entityRowObj);
    }

    @Override
    public Map<String, Map<String,String>> getCurEntityRelationMap(DynamicObject entityRowObj) {
        return WorkBenchConfigHelper.getCurEntityRelationMap(entityRowObj);
    }

    @Override
    public Map<String,String> getOrigFormId(Set<String> formIds) {
        return WorkBenchConfigHelper.getOrigFormId(formIds);
    }

}
