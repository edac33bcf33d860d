/*
 * Declares three workbench lookups: two read a configuration row, and one maps a set of form ids
 * to strings.
 */
package kd.mmc.pmts.mservice.api;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;

public interface IWorkBenchConfigService {

    List<String> getEntityObjs(DynamicObject entityRowObj);
    Map<String, Map<String,String>> getCurEntityRelationMap(DynamicObject entityRowObj);
    Map<String,String> getOrigFormId(Set<String> formIds);
}
