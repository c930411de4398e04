/*
 * Shows one patient's examination reports as a paged list. newInstance stores the patient id in
 * the fragment arguments, which Android keeps when it re-creates the fragment. When the base
 * PagedItemFragment asks for a loader, createLoader reads the id back and passes it to
 * ListReportJCTask through setClass. createAdapter draws the rows with ListItemReportJCAdapter.
 */
package com.lanrelor.basichosptial.report;

import android.os.Bundle;

import com.lanrelor.basichosptial.adapter.ListItemReportJCAdapter;
import com.lanrelor.basichosptial.model.ListItemJCModel;
import com.lanrelor.basichosptial.report.task.ListReportJCTask;

import java.util.ArrayList;
import java.util.List;

import zj.health.patient.adapter.FactoryAdapter;
import zj.health.patient.ui.ListPagerRequestListener;
import zj.health.patient.ui.PagedItemFragment;

/**
 * Paged list of one patient's examination (JC) reports, read through ListReportJCTask.
 */
public class ReportJCFragment extends PagedItemFragment<ListItemJCModel> {

    /**
     * Argument key written by newInstance and read by createLoader; both must use this same
     * string.
     */
    private static final String PATIENT_ID = "patientId";

    public static ReportJCFragment newInstance(String patientId) {
        ReportJCFragment f = new ReportJCFragment();
        Bundle args = new Bundle();
        args.putString(PATIENT_ID, patientId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected List<ListItemJCModel> createListData() {
        return new ArrayList<ListItemJCModel>();
    }

    @Override
    protected ListPagerRequestListener createLoader() {
        // Assumes the fragment was made through newInstance; otherwise getArguments is null and
        // this call throws.
        return new ListReportJCTask(getActivity(), this).setClass(getArguments().getString(PATIENT_ID));
    }

    @Override
    protected FactoryAdapter<ListItemJCModel> createAdapter(List<ListItemJCModel> list) {
        return new ListItemReportJCAdapter(getActivity(), list);
    }
}
