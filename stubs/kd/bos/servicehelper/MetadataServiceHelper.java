// Host stand-in: forms' metadata, deployed by the host.
package kd.bos.servicehelper;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.MainEntityType;

public class MetadataServiceHelper {
    private static final Map<String, MainEntityType> DEPLOYED = new HashMap<>();

    public static void deploy(String formId, String baseFormId) {
        DEPLOYED.put(formId, new MainEntityType(baseFormId));
    }

    public static MainEntityType getDataEntityType(String formId) {
        return DEPLOYED.getOrDefault(formId, new MainEntityType(null));
    }
}
