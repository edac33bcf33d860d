/*
 * Reads workbench configuration rows. It splits a row's comma-separated entityobjs into trimmed
 * names, and groups the row's relationentry lines by related entity into maps of current field to
 * related field. It also follows each form id's base-form chain through the deployed metadata
 * until it reaches a form with no base.
 */
package kd.pmc.pmts.business.helper.workbench;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.MetadataServiceHelper;

public class WorkBenchConfigHelper {

    public static List<String> getEntityObjs(DynamicObject entityRowObj) {
        // A null entityobjs is treated as empty, so the result is an empty list. Blank pieces are
        // dropped: " a,,b ," gives [a, b].
        return Arrays.stream(Objects.toString(entityRowObj.getString("entityobjs"), "").split(","))
            .map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
    }

    public static Map<String, Map<String,String>> getCurEntityRelationMap(DynamicObject entityRowObj) {
        Map<String, Map<String,String>> relationMap = new LinkedHashMap<>();
        for (DynamicObject row : entityRowObj.getDynamicObjectCollection("relationentry")) {
            // Rows sharing a relentity go into one inner map in first-seen order. A repeated
            // curfield under the same entity keeps the later relfield.
            relationMap.computeIfAbsent(row.getString("relentity"), k -> new LinkedHashMap<>())
                .put(row.getString("curfield"), row.getString("relfield"));
        }
        return relationMap;
    }

    public static Map<String,String> getOrigFormId(Set<String> formIds) {
        Map<String,String> origFormIds = new LinkedHashMap<>();
        for (String formId : formIds) {
            String origFormId = formId;
            String baseFormId;
            // Steps one base form at a time: ext2 to ext to base, where base has no base form, so
            // ext2 maps to base. A form with no base maps to itself.
            while ((baseFormId = MetadataServiceHelper.getDataEntityType(origFormId).getBaseFormId()) != null) {
                origFormId = baseFormId;
            }
            // Keys follow the iteration order of the given set, which the LinkedHashMap keeps.
            origFormIds.put(formId, origFormId);
        }
        return origFormIds;
    }
}
