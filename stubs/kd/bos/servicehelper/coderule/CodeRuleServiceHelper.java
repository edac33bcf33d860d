// Host stand-in: a running number per entity and org.
package kd.bos.servicehelper.coderule;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.db.DB;

public class CodeRuleServiceHelper {

    public static String getNumber(String entity, DynamicObject obj, String orgId) {
        return entity + "-" + orgId + "-" + DB.genLongId(entity + "-" + orgId);
    }
}
