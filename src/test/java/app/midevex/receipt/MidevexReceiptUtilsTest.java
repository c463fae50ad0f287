package app.midevex.receipt;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valvirix.mobilebank.rest.model.response.MidevexServicesResponseEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A refreshed operation takes the place of the one with its trace number; the others stay where they were. */
public class MidevexReceiptUtilsTest {

    private static MidevexServicesResponseEntity operation(String traceNo, int status) {
        return new Gson().fromJson("{\"traceNo\":\"" + traceNo + "\",\"status\":" + status + "}", MidevexServicesResponseEntity.class);
    }

    @Test
    public void theRefreshedOperationReplacesOnlyItsOwnRow() {
        List<MidevexServicesResponseEntity> list = new ArrayList<>();
        list.add(operation("5501", 3));
        list.add(operation("5502", 3));
        list.add(operation("5503", 0));
        MidevexServicesResponseEntity refreshed = operation("5502", 4);
        MidevexReceiptUtils.replaceEntity(list, refreshed);
        assertEquals(3, list.size());
        assertEquals(3, list.get(0).getStatus());
        assertEquals(refreshed, list.get(1));
        assertEquals("5503", list.get(2).getTraceNo());
    }

    @Test
    public void anUnknownOperationLeavesTheListAsItWas() {
        List<MidevexServicesResponseEntity> list = new ArrayList<>();
        list.add(operation("5501", 3));
        MidevexReceiptUtils.replaceEntity(list, operation("9999", 4));
        assertEquals(1, list.size());
        assertEquals(3, list.get(0).getStatus());
    }
}
