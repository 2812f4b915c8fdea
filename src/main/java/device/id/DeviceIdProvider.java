/*
 * Picks one device identifier and tags it with its kind for a ReportEntry. Values the subclass
 * already caches come first: UDID, then IMEI, then serial number. After those, the code falls back
 * to flag-driven lookups that read lazily into the shared DeviceIdStore. Whether the store holds a
 * persist id decides how a cached serial is returned and which resolver runs.
 */
package device.id;

import android.content.Context;
import android.text.TextUtils;

import app.analytics.model.DeviceIdUtils;
import app.analytics.model.ReportEntry;
import com.huawei.hianalytics.c.b;
import deviceid.DeviceIdManager;
import deviceid.DeviceIdStore;

public abstract class DeviceIdProvider {

    public ReportEntry getDeviceId(Context context) {
        String udid = getCachedUdid();
        if (!TextUtils.isEmpty(udid)) {
            return new ReportEntry(b.UDID, udid);
        }

        String imei = getCachedImei();
        if (!TextUtils.isEmpty(imei)) {
            return new ReportEntry(b.IMEI, imei);
        }

        // ensureUdid is true only when the store holds a non-empty persist id, loading it once if
        // empty. For example, with a cached serial, a persist id yields the raw serial under b.SN,
        // and no persist id yields hashId(serial) under b.UDID.
        boolean persist = ensureUdid();
        String serialNumber = getCachedSerialNumber();
        if (!TextUtils.isEmpty(serialNumber)) {
            if (persist) {
                return new ReportEntry(b.SN, serialNumber);
            } else {
                return new ReportEntry(b.UDID, hashId(serialNumber));
            }
        }

        int idType = getIdType();
        if (persist) {
            return resolveIdByFlagsPrimary(idType, context);
        } else {
            return resolveIdByFlags(idType, context);
        }
    }

    // flag bits: 1 = serial number, 2 = IMEI
    private ReportEntry resolveIdByFlags(int type, Context context) {
        
        // Bits 4 and 1 together win: the serial is hashed and returned as b.UDID, even when it is
        // empty. For example, type 5 takes this branch and type 1 does not.
        if ((type & 4) != 0 && ((type & 1) != 0)) {
            String hashValue = getSerialNumber(context);
            return new ReportEntry(b.UDID, hashId(hashValue));
        } 
        
        String sn = "";
        if ((type & 1) != 0) {
            sn = getSerialNumber(context);
            if (!TextUtils.isEmpty(sn)) {
                return new ReportEntry(b.SN, sn);
            } 
        }
        
        // The IMEI is returned even if empty, unlike the serial above.
        if ((type & 2) != 0) {
            String imei = getImei(context);
            return new ReportEntry(b.IMEI, imei);
        }
        
        // No matching bit, for example type 0, ends here with sn, which is either the empty start
        // value or an empty serial.
        return new ReportEntry(b.EMPTY, sn);
    }
    
    /**
     * Any non-zero type tries the UDID first. Bit 2 then gives a non-empty IMEI, and bit 1 gives
     * the serial even if empty. For example, type 3 with no UDID or IMEI returns the serial under
     * b.SN.
     */
    private ReportEntry resolveIdByFlagsPrimary(int type, Context context) {
        
        String sn = "";
        if (type != 0) {
            sn = getUdid();
            if (!TextUtils.isEmpty(sn)) {
                return new ReportEntry(b.UDID, sn);
            }
        }
        
        if ((type & 2) != 0) {
            sn = getImei(context);

            if (!TextUtils.isEmpty(sn)) {
                return new ReportEntry(b.IMEI, sn);
            }
        }
        
        if ((type & 1) != 0) {
            String snBy2 = getSerialNumber(context);
            return new ReportEntry(b.SN, snBy2);
        }
        
        return new ReportEntry(b.EMPTY, sn);
    }
    
    private boolean ensureUdid() {
        DeviceIdStore store = DeviceIdManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getPersistId())) {
            store.setPersistId(DeviceIdUtils.readPersistId());
        }

        return !TextUtils.isEmpty(store.getPersistId());
    }

    /**
     * Same read-through pattern as the other getters: DeviceIdUtils is consulted only while the
     * stored value is empty, so a failed read is retried next call.
     */
    private String getSerialNumber(Context context) {
        DeviceIdStore store = DeviceIdManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getSerialNumber())) {
            String sn = DeviceIdUtils.readSerialNumber(context);
            store.setSerialNumber(sn);
        }

        return store.getSerialNumber();
    }

    private String getImei(Context context) {
        DeviceIdStore store = DeviceIdManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getImei())) {
            String imei = DeviceIdUtils.readImei(context);
            store.setImei(imei);
        }

        return store.getImei();
    }

    private String getUdid() {
        DeviceIdStore store = DeviceIdManager.getInstance().getDeviceIdStore();
        if (TextUtils.isEmpty(store.getUdid())) {
            store.setUdid(DeviceIdUtils.readUdid());
        }

        return store.getUdid();
    }

    public abstract String getCachedUdid();

    public abstract String getCachedImei();

    public abstract String getCachedSerialNumber();

    public abstract String hashId(String id);

    /**
     * The resolvers test bits 1, 2 and 4 of this value.
     */
    public abstract int getIdType();
}
