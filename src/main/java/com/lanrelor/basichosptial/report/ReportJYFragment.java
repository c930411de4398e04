/*
 * Shows one patient's lab test reports as a paged list. newInstance stores the patient id in the
 * fragment arguments so it is still there after Android re-creates the fragment. createLoader
 * reads the id back when the base PagedItemFragment needs a loader and gives it to
 * ListReportJYTask through setClass. createAdapter draws the rows with ListItemReportJYAdapter.
 */
package com.lanrelor.basichosptial.report;

import android.os.Bundle;

import com.lanrelor.basichosptial.adapter.ListItemReportJYAdapter;
import com.lanrelor.basichosptial.model.ListItemJYModel;
import com.lanrelor.basichosptial.report.task.ListReportJYTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged list of one patient's lab test (JY) reports, read through ListReportJYTask.
 */
public class ReportJYFragment extends PagedItemFragment<ListItemJYModel> {

    /**
     * Key shared by newInstance and createLoader; changing it in one place alone loses the patient
     * id.
     */
    private static final String PATIENT_ID = "patientId";

    public static ReportJYFragment newInstance(String patientId) {
        ReportJYFragment f = new ReportJYFragment();
        Bundle args = new Bundle();
        args.putString(PATIENT_ID, patientId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<ListItemJYModel> createListData() {
        return new ArrayList<ListItemJYModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Relies on arguments set by newInstance; a fragment built another way has null arguments
        // and this call throws.
        return new ListReportJYTask(getActivity(), this).setClass(getArguments().getString(PATIENT_ID));
    }

    @Override
    protected FactoryAdapter<ListItemJYModel> createAdapter(List<ListItemJYModel> list) {
        return new ListItemReportJYAdapter(getActivity(), list);
    }
}
