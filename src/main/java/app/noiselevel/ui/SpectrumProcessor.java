/*
 * Runs a measurement loop that reads audio frames, applies a Hann-type window and an FFT to each
 * one, and converts the bins into calibrated dB levels. The unweighted bin power is summed into
 * fixed frequency bands, and the weighted power is summed into one frame energy. Running min, max,
 * Leq, per-band Leq, band extremes and history arrays are written directly into MainActivity
 * fields. StatsUpdater, PlotUpdateTask, ViewUpdateTask and ValueUpdateTask are then posted with
 * runOnUiThread to display them. Block averages are refreshed every averageCount processed frames,
 * and a log line is written every logInterval frames while recording.
 */
package app.noiselevel.ui;

import galrero.aplications.com.noiselevel.MainActivity;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runnable que recoge muestras de audio del grabador y las procesa con una FFT
 */
public final class SpectrumProcessor implements Runnable {
    /**
     * Activity whose fields hold the audio buffer, FFT, weighting curve and every output
     * statistic; run reads and writes them directly.
     */
    public final MainActivity activity;
    /**
     * dB value added to every bin level, weighted and unweighted, before any power is recovered
     * and summed.
     */
    public final float calibrationOffset;
    /**
     * Processed frames per block average; the 20 discarded start-up frames are not counted.
     */
    public final int averageCount;
    /**
     * Frames per log line. A line is written every logInterval frames, the first one included.
     */
    public final int logInterval;

    /**
     * Loops until activity.isMeasuring is false; each pass reads one frame and, after warm-up,
     * updates every statistic before reading the next.
     */
    @Override
    public final void run() {

        int samP;
        double modu, mag;
        float pN;
        int j, k;
        // Z1 is one windowed sample; Zt is the weighted power summed over all bins of one frame.
        double Z1;
        double Zt;

        // Calibration, recorder and FFT are prepared before the first read, because the loop uses
        // activity.audioRecord and activity.fft without further checks.
        activity.configureCalibration();
        activity.prepareRecorder();
        activity.prepareFft();

        // Interleaved complex buffer with the real part at even indexes and the imaginary part at
        // odd ones; the spectrum is read back from this same array after the FFT.
        double[] inputAudioStream = new double[2 * MainActivity.FRAME_LENGTH];

        // Counts every read in this call, warm-up frames included; it is a local, so each call of
        // run starts again at 0.
        int countFrames = 0;
        int octaveLength = activity.octaveBands.length;

        // Per-frame band arrays: valuesOctaves holds summed unweighted bin power, acu the number
        // of bins in each band, and lValuesOctaves that power in dB (0 when no bin fell in the
        // band). The branches below write indexes up to 31, so octaveBands must have at least 32
        // entries.
        float[] valuesOctaves = new float[octaveLength];
        float[] acu = new float[octaveLength];
        float[] lValuesOctaves = new float[valuesOctaves.length];
        float[] acuOctaveOneSec = new float[valuesOctaves.length]; //para guardar octavas de cada intervalo de registro

        activity.resetBandLevels();
        activity.resetGlobalLevels();

        // Counts frames toward the next log line, this frame included. It is shared by all frames,
        // not reset per recording.
        int use_log = 1;
        // Counts processed frames toward the next block average, this frame included; when it
        // reaches averageCount the averages are taken.
        int oneSecond = 1;

        // Weighted frame power summed over the current averaging block.
        double acumulado = 0;
        // Weighted frame power summed over the current log interval, kept apart from acumulado
        // because the two intervals can have different lengths.
        double acumuladoLog = 0;

        while (activity.isMeasuring)  // ***** start main loop here *****
        {
            activity.audioRecord.read(activity.audioBuffer, 0, MainActivity.FRAME_LENGTH);

            // Incremented before the warm-up check, so the 21st read is the first frame processed.
            countFrames++;

            // las primeras 20 tramas se descartan
            if (countFrames > 20) {
                // k steps two slots per sample, so sample samP lands at index 2*samP with its zero
                // imaginary part at 2*samP+1.
                k = 0;

                for (samP = 0; samP < MainActivity.FRAME_LENGTH; samP++)
                {

                    activity.normalizedSample = (activity.audioBuffer[samP]) / 32767.0f; // scale input down as normalized to +/- 1.0
                    // Window source data with HANN window and re-arrange to interleave Real and Imaginary
                    // components (with Imaginary = 0) for FFT prior to calling FFT method.
                    Z1 = activity.normalizedSample * (1.0 - Math.cos(2 * Math.PI * samP / 1763)) * 0.5;
                    // real & imaginary
                    inputAudioStream[k] = Z1;
                    inputAudioStream[k + 1] = 0.0;

                    k += 2;
                }

                //FFT
                activity.fft.complexForward(inputAudioStream);

                //**Process the output
                for (int i = 0; i < activity.octaveBands.length; i++) {
                    // Band values are cleared each frame; otherwise band power would carry over
                    // from the previous frame.
                    acu[i] = 0;
                    valuesOctaves[i] = 0;
                    lValuesOctaves[i] = 0;
                }

                // Restarted for each frame so that Zt holds only this frame's weighted power.
                Zt = 0;
                // i indexes bins and j1 the real slot of bin i, so bin i is read from indexes 2i
                // and 2i+1 of the FFT output.
                for (int i = 0, j1 = 0; i < MainActivity.BINS; i++) {
                    // magnitud de cada bin complejo
                    mag = Math.sqrt((inputAudioStream[j1] * inputAudioStream[j1]) + (inputAudioStream[j1 + 1] * inputAudioStream[j1 + 1]));
                    // The weighting factor for bin i multiplies the power (mag squared) before the
                    // log, not the magnitude.
                    modu = activity.weightingCurve[i];

                    // Both levels are 10*log10 of power plus calibrationOffset, so the weighted
                    // level differs by 10*log10(modu); for example, modu 0.5 lowers it by about
                    // 3.01 dB. A zero magnitude gives -Infinity, which converts back to 0 power
                    // below.
                    activity.spectrumDb[i] = (float) (10.0 * Math.log10((mag * mag) / 2.0E-5f)) + calibrationOffset;
                    activity.weightedSpectrumDb[i] = (float) (10.0 * Math.log10(((mag * mag) * modu) / 2.0E-5f)) + calibrationOffset;

                    // Powers are recovered from the calibrated dB values, so they include the
                    // calibration gain; Zt takes the weighted level, while pN, which feeds the
                    // bands, takes the unweighted one.
                    Zt = Math.pow(10, activity.weightedSpectrumDb[i] / 10.0f) + Zt; // energía ponderada de toda la trama
                    pN = (float) Math.pow(10, activity.spectrumDb[i] / 10.0f); // energía sin ponderar del bin

                    // 25 Hz por bin
                    final double freq = i * 25.0;

                    // Each band is a half-open range [low, high) in Hz, and the ranges join end to
                    // end, so a bin matches at most one band. With 25 Hz steps, bin 0 goes to band
                    // 0, 25 Hz to band 2, 50 Hz to band 5, 75 Hz to band 7 and 100 Hz to band 8,
                    // while bands 1, 3, 4 and 6 get no bin.
                    if (0 <= freq && freq < 17.8) {
                        acu[0]++;
                        valuesOctaves[0] += pN;
                        // Recomputed after each addition, so after the bin loop it is the dB of
                        // the band's whole sum for this frame.
                        lValuesOctaves[0] = (float) (10.0 * Math.log10(valuesOctaves[0]));
                    }


                    if (17.8 <= freq && freq < 22.4) {
                        acu[1]++;
                        valuesOctaves[1] += pN;
                        lValuesOctaves[1] = (float) (10.0 * Math.log10(valuesOctaves[1]));
                    }


                    if (22.4 <= freq && freq < 28.2) {
                        acu[2]++;
                        valuesOctaves[2] += pN;
                        lValuesOctaves[2] = (float) (10.0 * Math.log10(valuesOctaves[2]));
                    }

                    if (28.2 <= freq && freq < 35.5) {
                        acu[3]++;
                        valuesOctaves[3] += pN;
                        lValuesOctaves[3] = (float) (10.0 * Math.log10(valuesOctaves[3]));
                    }


                    if (35.5 <= freq && freq < 44.7) {
                        acu[4]++;
                        valuesOctaves[4] += pN;
                        lValuesOctaves[4] = (float) (10.0 * Math.log10(valuesOctaves[4]));
                    }


                    if (44.7 <= freq && freq < 56.2) {
                        acu[5]++;
                        valuesOctaves[5] += pN;
                        lValuesOctaves[5] = (float) (10.0 * Math.log10(valuesOctaves[5]));
                    }

                    if (56.2 <= freq && freq < 70.8) {

                        acu[6]++;
                        valuesOctaves[6] += pN;
                        lValuesOctaves[6] = (float) (10.0 * Math.log10(valuesOctaves[6]));
                    }


                    if (70.8 <= freq && freq < 89.1) {
                        acu[7]++;
                        valuesOctaves[7] += pN;
                        lValuesOctaves[7] = (float) (10.0 * Math.log10(valuesOctaves[7]));
                    }


                    if (89.1 <= freq && freq < 112.0) {
                        acu[8]++;
                        valuesOctaves[8] += pN;
                        lValuesOctaves[8] = (float) (10.0 * Math.log10(valuesOctaves[8]));


                    }


                    if (112.0 <= freq && freq < 141.0) {
                        acu[9]++;
                        valuesOctaves[9] += pN;
                        lValuesOctaves[9] = (float) (10.0 * Math.log10(valuesOctaves[9]));
                    }


                    if (141.0 <= freq && freq < 178.0) {
                        acu[10]++;
                        valuesOctaves[10] += pN;
                        lValuesOctaves[10] = (float) (10.0 * Math.log10(valuesOctaves[10]));
                    }


                    if (178.0 <= freq && freq < 224) {
                        acu[11]++;
                        valuesOctaves[11] += pN;
                        lValuesOctaves[11] = (float) (10.0 * Math.log10(valuesOctaves[11]));
                    }

                    if (224 <= freq && freq < 282) {
                        acu[12]++;
                        valuesOctaves[12] += pN;
                        lValuesOctaves[12] = (float) (10.0 * Math.log10(valuesOctaves[12]));
                    }


                    if (282 <= freq && freq < 355) {
                        acu[13]++;
                        valuesOctaves[13] += pN;
                        lValuesOctaves[13] = (float) (10.0 * Math.log10(valuesOctaves[13]));
                    }


                    if (355 <= freq && freq < 447) {
                        acu[14]++;
                        valuesOctaves[14] += pN;
                        lValuesOctaves[14] = (float) (10.0 * Math.log10(valuesOctaves[14]));
                    }


                    if (447 <= freq && freq < 562) {
                        acu[15]++;
                        valuesOctaves[15] += pN;
                        lValuesOctaves[15] = (float) (10.0 * Math.log10(valuesOctaves[15]));
                    }
                    if (562 <= freq && freq < 708) {
                        acu[16]++;
                        valuesOctaves[16] += pN;
                        lValuesOctaves[16] = (float) (10.0 * Math.log10(valuesOctaves[16]));
                    }


                    if (708 <= freq && freq < 891) {
                        acu[17]++;
                        valuesOctaves[17] += pN;
                        lValuesOctaves[17] = (float) (10.0 * Math.log10(valuesOctaves[17]));
                    }

                    if (891 <= freq && freq < 1122) {
                        acu[18]++;
                        valuesOctaves[18] += pN;
                        lValuesOctaves[18] = (float) (10.0 * Math.log10(valuesOctaves[18]));
                    }


                    if (1122 <= freq && freq < 1413) {
                        acu[19]++;
                        valuesOctaves[19] += pN;
                        lValuesOctaves[19] = (float) (10.0 * Math.log10(valuesOctaves[19]));
                    }

                    if (1413 <= freq && freq < 1778) {
                        acu[20]++;
                        valuesOctaves[20] += pN;
                        lValuesOctaves[20] = (float) (10.0 * Math.log10(valuesOctaves[20]));
                    }

                    if (1778 <= freq && freq < 2239) {
                        acu[21]++;
                        valuesOctaves[21] += pN;
                        lValuesOctaves[21] = (float) (10.0 * Math.log10(valuesOctaves[21]));
                    }

                    if (2239 <= freq && freq < 2818) {
                        acu[22]++;
                        valuesOctaves[22] += pN;
                        lValuesOctaves[22] = (float) (10.0 * Math.log10(valuesOctaves[22]));
                    }

                    if (2818 <= freq && freq < 3548) {
                        acu[23]++;
                        valuesOctaves[23] += pN;
                        lValuesOctaves[23] = (float) (10.0 * Math.log10(valuesOctaves[23]));
                    }

                    if (3548 <= freq && freq < 4467) {
                        acu[24]++;
                        valuesOctaves[24] += pN;
                        lValuesOctaves[24] = (float) (10.0 * Math.log10(valuesOctaves[24]));
                    }

                    if (4467 <= freq && freq < 5623) {
                        acu[25]++;
                        valuesOctaves[25] += pN;
                        lValuesOctaves[25] = (float) (10.0 * Math.log10(valuesOctaves[25]));
                    }

                    if (5623 <= freq && freq < 7079) {
                        acu[26]++;
                        valuesOctaves[26] += pN;
                        lValuesOctaves[26] = (float) (10.0 * Math.log10(valuesOctaves[26]));
                    }

                    if (7079 <= freq && freq < 8913) {
                        acu[27]++;
                        valuesOctaves[27] += pN;
                        lValuesOctaves[27] = (float) (10.0 * Math.log10(valuesOctaves[27]));
                    }

                    if (8913 <= freq && freq < 11220) {
                        acu[28]++;
                        valuesOctaves[28] += pN;
                        lValuesOctaves[28] = (float) (10.0 * Math.log10(valuesOctaves[28]));
                    }

                    if (11220 <= freq && freq < 14130) {
                        acu[29]++;
                        valuesOctaves[29] += pN;
                        lValuesOctaves[29] = (float) (10.0 * Math.log10(valuesOctaves[29]));
                    }

                    if (14130 <= freq && freq < 17780) {
                        acu[30]++;
                        valuesOctaves[30] += pN;
                        lValuesOctaves[30] = (float) (10.0 * Math.log10(valuesOctaves[30]));
                    }

                    // Bins at 22390 Hz or above match no band and add only to Zt.
                    if (17780 <= freq && freq < 22390) {
                        acu[31]++;
                        valuesOctaves[31] += pN;
                        lValuesOctaves[31] = (float) (10.0 * Math.log10(valuesOctaves[31]));
                    }

                    j1 = j1 + 2;
                } //end of loop over the spectrum bins

                //estudio estadisticas globales

                double stM = 10.0 * Math.log10(Zt);



                // stM is the weighted frame level in dB. Only positive levels update min and max,
                // and minSet and maxSet mark that the first such frame has seeded both; for
                // example, levels 40, 35 and 50 give lowest 35 and highest 50.
                if (stM > 0) {
                    // guardamos el nivel minimo: el primero que llegue será el mínimo y el maximo.
                    if (activity.minSet == 0) {
                        activity.lowestLevel = stM;
                        activity.minSet = 1;
                    } else {
                        if (activity.lowestLevel > stM) {
                            activity.lowestLevel = stM;
                        }
                    }
                    //guardamos el nivel maximo
                    if (activity.maxSet == 0) {
                        activity.highestLevel = stM;
                        activity.maxSet = 1;
                    } else {
                        if (activity.highestLevel < stM) {
                            activity.highestLevel = stM;
                        }
                    }
                    }

                 //guardamos nivel minimo y máximo
                 activity.globalMin = activity.lowestLevel;
                 // Copied every frame, so globalMin and globalMax keep their old values while no
                 // positive level has arrived.
                 activity.globalMax = activity.highestLevel;

                 // globalLeq is the energy mean in dB over all frames counted in frameCount; for
                 // example, Zt values of 100 and 10000 average to 5050, giving about 37.0 dB.
                 activity.frameCount++;
                 activity.energySum = activity.energySum + Zt;
                 activity.globalLeq = (10.0 * Math.log10(activity.energySum / activity.frameCount));


                // Per-band Leq uses the same frameCount on unweighted band power; a band that
                // never receives a bin keeps a zero sum.
                for (j = 0; j < activity.octaveBands.length; j++) {
                    activity.bandEnergySum[j] = activity.bandEnergySum[j] + valuesOctaves[j];
                    activity.bandLeq[j] = (float) Math.log10(activity.bandEnergySum[j] / activity.frameCount) * 10.0f;
                }
                // samP is reused to hold elapsed whole seconds, taking 25 processed frames as one
                // second; for example, frameCount 60 gives 2.
                samP = ((int)activity.frameCount / 25); //segundos
                // Posted rather than run here because StatsUpdater sets views, which Android
                // requires on the UI thread.
                activity.runOnUiThread(new StatsUpdater(activity, samP));

                //update band peaks and minimums
                for (int i=0; i < valuesOctaves.length; i++) {
                    // Only band levels above the value already held in bandMax replace it.
                    if (activity.bandMax[i] < lValuesOctaves[i])
                        activity.bandMax[i] = lValuesOctaves[i];

                    // bandMin ignores the first 10 frames counted in bandFrameCount. After that, 0
                    // means unset and is seeded from the first positive band level, and later only
                    // lower levels replace it.
                    if (activity.bandFrameCount < 10) {
                        //do nothing,
                    } else {
                        if (activity.bandMin[i] == 0.0f) {
                            if (lValuesOctaves[i] > 0) {
                                activity.bandMin[i] = lValuesOctaves[i];
                            }
                        } else {
                            if (activity.bandMin[i] > lValuesOctaves[i]) {
                                activity.bandMin[i] = lValuesOctaves[i];
                            }
                        }
                    }
                }
                // Incremented after the checks, so the frames seen while it is 0 to 9 are the ones
                // skipped.
                activity.bandFrameCount++;

                // Plot and spectrum refreshes are posted only for visible views.
                if (activity.levelView.getVisibility() == View.VISIBLE) {
                    // stM is a double passed by value, so the task plots this frame's level even
                    // after the loop has moved on.
                    activity.runOnUiThread(new PlotUpdateTask(activity, stM));
                }
                if (activity.spectrumView.getVisibility() == View.VISIBLE) {
                    activity.runOnUiThread(new ViewUpdateTask(activity, 0));
                }

                acumulado = acumulado+Zt;
                //Sumamos todas las muestras de un segundo
                for (int i=0; i < activity.octaveBands.length; i++) {
                    activity.bandSecondSum[i] = activity.bandSecondSum[i] + valuesOctaves[i];
                }
                // The loop bound is averagedSpectrumDb.length, so spectrumDb, weightedSpectrumDb
                // and both energy-sum arrays must be at least that long.
                for (int i=0; i < activity.averagedSpectrumDb.length; i++) {
                    // Power is re-derived from the dB arrays so that the block average is taken in
                    // energy, not in dB.
                    activity.spectrumEnergySum[i] = (float)(Math.pow(10, (activity.spectrumDb[i])/10.0f) + activity.spectrumEnergySum[i]);
                    activity.weightedSpectrumEnergySum[i] = (float)(Math.pow(10, (activity.weightedSpectrumDb[i])/10.0f) + activity.weightedSpectrumEnergySum[i]);
                }

                //cada segundo valores globales de todo el espectro
                if (oneSecond >= averageCount) {

                    // On the frame that closes a block, each sum becomes a mean level in dB and is
                    // cleared for the next block; for example, averageCount 25 and a band sum of
                    // 2500 give 10*log10(100) = 20 dB.
                    for (int q = 0; q < activity.octaveBands.length; q++) {
                        activity.bandSecondLeq[q] = (float) Math.log10(activity.bandSecondSum[q] / averageCount) * 10.0f;
                        activity.bandSecondSum[q] = 0;
                    }
                    for (int q = 0; q < activity.averagedSpectrumDb.length; q++) {
                        activity.averagedSpectrumDb[q] = (float) Math.log10(activity.spectrumEnergySum[q] / averageCount) * 10.0f;
                        activity.averagedWeightedSpectrumDb[q] = (float) Math.log10(activity.weightedSpectrumEnergySum[q] / averageCount) * 10.0f;
                        activity.spectrumEnergySum[q] = 0;
                        activity.weightedSpectrumEnergySum[q] = 0;
                    }
                    // The octave view changes only here, once per block.
                    if (activity.octaveView.getVisibility() == View.VISIBLE) {
                        activity.runOnUiThread(new ValueUpdateTask(activity, 0));
                    }

                    // Weighted block Leq; its view update is posted whatever the visibility of any
                    // view.
                    activity.averagedLevel = 10 * Math.log10(acumulado / averageCount);
                    activity.runOnUiThread(new ViewUpdateTask(activity, 1));

                    // Back to 1 because the counter is checked before it is raised, so the next
                    // frame counts as the first of the new block; with averageCount 3, every third
                    // processed frame closes a block.
                    oneSecond = 1;
                    acumulado = 0;
                } else {
                    oneSecond++;
                }
                // While averagedLevel is exactly 0, the running Leq is shown in its place until a
                // block average overwrites it.
                if (activity.averagedLevel == 0) {
                    activity.averagedLevel = activity.globalLeq;
                    activity.runOnUiThread(new ValueUpdateTask(activity, 1));
                }

                // historial de niveles para la gráfica de tiempo
                 for (int i2 = 1; i2 < activity.averagedLevelHistory.length; i2++) {
                     // Both history arrays shift left by one on every processed frame, dropping
                     // the oldest value, and the newest value goes into the last slot. leqHistory
                     // is indexed by averagedLevelHistory.length, so it must be at least that
                     // long.
                     activity.averagedLevelHistory[i2 - 1] = activity.averagedLevelHistory[i2];
                     activity.leqHistory[i2 - 1] = activity.leqHistory[i2];
                 }
                 activity.averagedLevelHistory[activity.averagedLevelHistory.length-1] = (float)activity.averagedLevel;
                 activity.leqHistory[activity.averagedLevelHistory.length-1] = (float)activity.globalLeq;

                if (activity.historyView.getVisibility() == View.VISIBLE) {
                    activity.runOnUiThread(new ViewUpdateTask(activity, 2));
                 }

                //calculate octave readings averaged over the log interval
                acumuladoLog = acumuladoLog + Zt;
                // The log interval sums per-band unweighted power separately from the block sums,
                // so the two intervals can differ.
                for (int i = 0; i < activity.octaveBands.length; i++) {
                    acuOctaveOneSec[i] = acuOctaveOneSec[i] + valuesOctaves[i];
                }
                // With logInterval 3, the first two frames raise use_log to 3 and the third
                // processed frame writes; with logInterval 1, every processed frame writes.
                if (use_log < logInterval) use_log++;
                else
                {
                    use_log = 1;
                    // Mean interval energy in dB; for example, acumuladoLog 3000 with logInterval
                    // 3 gives 10*log10(1000) = 30 dB.
                    final double logLevel = 10 * Math.log10(acumuladoLog / logInterval);
                    acumuladoLog = 0;
                    // With 25 Hz bins, bands 1, 3, 4 and 6 have zero sums, whose log is -Infinity;
                    // below, band 4 copies band 5 above it, and the other three copy the band just
                    // below.
                    double logBandLevels[] = new double[activity.octaveBands.length];
                    for (int i = 0; i < activity.octaveBands.length; i++) {
                        logBandLevels[i] = 10 * Math.log10(acuOctaveOneSec[i] / logInterval);

                        acuOctaveOneSec[i] = 0;
                    }

                    //las bandas bajas sin bins propios toman el valor de una banda vecina
                    logBandLevels[1] = logBandLevels[0];
                    logBandLevels[3] = logBandLevels[2];
                    logBandLevels[4] = logBandLevels[5];
                    logBandLevels[6] = logBandLevels[7];

                    // Stays empty unless recording, when it holds the line's timestamp.
                    String tiempo1 = "";

                    //escribir en el registro mientras se graba
                    if (activity.recordButton.getText().toString().equals(activity.stopLabel)) {
                        // Recording is detected by the record button showing stopLabel; the
                        // interval sums are reset either way. Locale.ROOT keeps the timestamp
                        // digits independent of the device locale.
                        SimpleDateFormat formatoFechahora = new SimpleDateFormat("dd-MM-yyyy  HH:mm:ss", Locale.ROOT);
                        Date curDate = new Date();
                        tiempo1 = formatoFechahora.format(curDate);
                        try {
                            // Line layout: timestamp, tab, overall level, then one tab-separated
                            // column per band when logOctaves is "1", then a newline; getBytes
                            // uses the platform default charset.
                            activity.logStream.write((tiempo1 + "\t" + activity.formatLevel(logLevel)).getBytes());
                            if (activity.logOctaves.equals("1")) {
                                for (int i = 0; i < activity.octaveBands.length; i++) {
                                    activity.logStream.write(("\t" + activity.formatLevel(logBandLevels[i])).getBytes());
                                }
                            }
                            activity.logStream.write("\n".getBytes());
                        } catch (Exception e) {
                            // A write failure is rethrown unchecked, which ends run and with it
                            // the measuring loop.
                            throw new RuntimeException(e);
                        }

                    }
                }
            }
        } // end of main loop
    }

    public SpectrumProcessor(MainActivity activity, float calibrationOffset, int averageCount, int logInterval) {
        this.activity = activity;
        this.calibrationOffset = calibrationOffset;
        this.averageCount = averageCount;
        this.logInterval = logInterval;
    }
}
