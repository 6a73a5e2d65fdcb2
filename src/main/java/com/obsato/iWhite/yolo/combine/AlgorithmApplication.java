/*
 * Turns one frame into tooth boxes. The detector's output is decoded into boxes in 320 by 320
 * model space, thinned by confidence-ordered non-maximum suppression, and scaled by the caller's
 * factors. run stores those factors in xScale and yScale first, because convertToCoordinate and
 * the mappings in analysisCoordinate read the fields rather than taking arguments. When a
 * reference box is given, analysisCoordinate splits boxes into upper and lower by the reference's
 * vertical centre. It then divides the upper row at the tooth that best overlaps the reference's
 * left half, grows each side with nearby lower boxes, and numbers teeth outward from that split.
 * run passes no reference, so from run every box comes back scaled but unnumbered.
 */
package com.obsato.iWhite.yolo.combine;

import android.graphics.Bitmap;
import android.util.Size;

import com.obsato.iWhite.yolo.handler.DetectorHandler;
import com.obsato.iWhite.yolo.handler.FrontToothDetector;
import com.obsato.iWhite.yolo.handler.ToothDetector;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.PriorityQueue;
import java.util.Queue;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public class AlgorithmApplication  {

    private final ListeningExecutorService listeningExecutorService =
            MoreExecutors.listeningDecorator(Executors.newCachedThreadPool());

    // 排序规则
    private final Comparator<MetaInfo> comparator = (first, second) -> Float.compare(first.getX1(), second.getX1());
    // 排序规则1
    private final Comparator<ToothInfo> quadrant1Comparator = Comparator.comparingInt(o -> -o.getCoordinate().getX1());
    // 排序规则2
    private final Comparator<ToothInfo> quadrant2Comparator = Comparator.comparingInt(o -> o.getCoordinate().getX1());

    /**
     * This is the model input size; normalizeOpOutput multiplies the detector's fractional outputs
     * by it to get model pixels.
     */
    public Size frontToothInput = new Size(320, 320);
    public Size toothInput = new Size(320, 320);

    /**
     * normalizeOpOutput reads this shape as 6300 candidate rows of 6 floats each: centre x, centre
     * y, width, height, confidence and category.
     */
    public int[] frontToothOutput = new int[]{1, 6300, 6};
    public int[] toothOutput = new int[]{1, 6300, 6};

    /**
     * Each run call overwrites these, so the starting values apply only if analysisCoordinate is
     * called before any run.
     */
    public float xScale = 3.375F;
    public float yScale = 4.5F;

    private final FrontToothDetector frontToothDetector;

    private final ToothDetector toothDetector;


    public AlgorithmApplication(FrontToothDetector frontToothDetector, ToothDetector toothDetector) {
        this.frontToothDetector = frontToothDetector;
        this.toothDetector = toothDetector;
    }

    /**
     * 算法识别主入口
     * @param bitmap 原始bitmap
     * @param xScale 用来还原坐标
     * @param yScale 用来还原坐标
     */
    public AlgorithmContext run(Bitmap bitmap, float xScale, float yScale) {
        this.xScale = xScale;
        this.yScale = yScale;

        // The value 0.5 serves both as the lowest confidence kept and as the overlap above which a
        // lower-scored box is dropped.
        List<MetaInfo> metaInfoList = getMetaInfoList(toothDetector, bitmap, toothInput, toothOutput, 0.5F, 0.5F);


        // At least six boxes are needed. Fewer, or a null from filterBox when no box survives,
        // yields null.
        if(metaInfoList != null && metaInfoList.size() > 5) {
            return analysisCoordinate(metaInfoList, null);
        }
        return null;
    }

    /**
     * 核心算法
     *
     * @param allTeeth 牙齿的信息
     * @param teethReference 基准的信息
     */
    public AlgorithmContext analysisCoordinate(List<MetaInfo> allTeeth, List<MetaInfo> teethReference) {

        MetaInfo reference = null;
        if(teethReference != null) {
            // Only the first reference box is used.
            reference = teethReference.stream().findFirst().orElse(null);
        }
        AlgorithmContext algorithmContext = new AlgorithmContext();
        // 找不到基准面, 列出本次识别到的所有牙齿的范围就完了
        if(Objects.isNull(reference)) {
            List<ToothInfo> collect = allTeeth.stream().map(metaInfo -> {
                ToothInfo toothInfo = new ToothInfo();

                ToothInfo.Coordinate coordinate = new ToothInfo.Coordinate();

                coordinate.setX1((int) (metaInfo.getX1() * xScale));
                coordinate.setX2((int) (metaInfo.getX2() * xScale));
                coordinate.setY1((int) (metaInfo.getY1() * yScale));
                coordinate.setY2((int) (metaInfo.getY2() * yScale));

                toothInfo.setCoordinate(coordinate);
                return toothInfo;
            }).collect(Collectors.toList());
            algorithmContext.setAllTeeth(collect);
        } else {    // 找得到基准面
            float centerY = 0;

            if(reference != null) {
                // This is the vertical centre of the reference. For y1 100 and y2 160 it is 130,
                // so a box whose top is at 120 counts as upper and one whose top is at 140 counts
                // as lower.
                centerY = (reference.getY1() + ((reference.getY2() - reference.getY1()) / 2));
            }

            final float finalCenterY = centerY;
            // Upper boxes are sorted left to right by model x1, and distinctionQuadrant relies on
            // this order to split them.
            List<MetaInfo> quadrantTop = allTeeth.stream().filter(metaInfo -> metaInfo.getY1() < finalCenterY).sorted(comparator).collect(Collectors.toList());

            // MetaInfo defines no equals, so contains compares by identity, and this list keeps
            // every box not in quadrantTop.
            List<MetaInfo> quadrantBottom = allTeeth.stream().filter(metaInfo -> !quadrantTop.contains(metaInfo)).collect(Collectors.toList());

            distinctionQuadrant(algorithmContext, reference, quadrantTop, quadrantBottom);

            List<ToothInfo> list = Lists.newArrayListWithCapacity(28);

            // The quadrants stay null when distinctionQuadrant did nothing because there was no
            // upper box.
            if(algorithmContext.getQuadrant1() != null && algorithmContext.getQuadrant1().size() != 0) {
                list.addAll(algorithmContext.getQuadrant1());
            }

            if(algorithmContext.getQuadrant2() != null && algorithmContext.getQuadrant2().size() != 0) {
                list.addAll(algorithmContext.getQuadrant2());
            }

            // distinctionQuadrant takes the boxes merged into a quadrant out of quadrantBottom, so
            // only the bottom boxes left over are added here unlabelled.
            List<ToothInfo> collect = quadrantBottom.stream().map(metaInfo -> {
                ToothInfo toothInfo = new ToothInfo();

                ToothInfo.Coordinate coordinate = new ToothInfo.Coordinate();

                coordinate.setX1((int) (metaInfo.getX1() * xScale));
                coordinate.setX2((int) (metaInfo.getX2() * xScale));
                coordinate.setY1((int) (metaInfo.getY1() * yScale));
                coordinate.setY2((int) (metaInfo.getY2() * yScale));

                toothInfo.setCoordinate(coordinate);
                return toothInfo;
            }).collect(Collectors.toList());
            list.addAll(collect);
            algorithmContext.setAllTeeth(list);
        }
        return algorithmContext;
    }

    /**
     * Works only with a reference and at least one upper box. Otherwise both quadrants stay unset
     * and quadrantBottom is left whole.
     */
    public void distinctionQuadrant(AlgorithmContext algorithmContext, MetaInfo reference, List<MetaInfo> quadrantTop, List<MetaInfo> quadrantBottom) {
        if(reference != null && quadrantTop.size() != 0) {
            List<ToothInfo> quadrant1 = Lists.newArrayListWithCapacity(10),
                    quadrant2 = Lists.newArrayListWithCapacity(10);

            // Picks the upper box with the highest calculateIou against the reference's left half;
            // it becomes the last tooth placed in quadrant1.
            MetaInfo firstIndex = findFirstIndex(reference, quadrantTop);

            // 找到距离中线最近的牙齿开始, 中线牙的右边; 将牙齿分为可两个象限
            boolean mark = false;

            for (MetaInfo metaInfo : quadrantTop) {
                ToothInfo toothInfo = new ToothInfo();
                toothInfo.setCoordinate(convertToCoordinate(metaInfo));

                // The flag flips after the add, so firstIndex itself lands in quadrant1 and every
                // box to its right goes to quadrant2.
                if(mark) {
                    quadrant2.add(toothInfo);
                } else {
                    quadrant1.add(toothInfo);
                }

                if(metaInfo == firstIndex) {
                    mark = true;
                }
            }

            // 找到每个象限缺失的牙齿和坐标
            List<ToothInfo> absenceTeeth = quadrantBottom.stream().map(this::convertToToothInfo).collect(Collectors.toList());
            // bottomTeeth keeps the original objects and order, index for index with
            // quadrantBottom. The merges shrink absenceTeeth, and the quadrant 2 merge also
            // reverses it.
            List<ToothInfo> bottomTeeth = Lists.newArrayList(absenceTeeth);

            // 填补每个象限缺失的牙齿;补完quadrant1和quadrant2位剩余的牙齿
            // 先将象限比较准的牙齿正确排列
            mergeQuadrantAbsent(quadrant1, absenceTeeth, 1);
            // Quadrant 1 takes its matches first, so quadrant 2 only sees the lower boxes that
            // quadrant 1 left over.
            mergeQuadrantAbsent(quadrant2, absenceTeeth, 2);

            // A bottom box merged into a quadrant leaves quadrantBottom, so it is not listed twice.
            for (int i = bottomTeeth.size() - 1; i >= 0; i--) {
                // Walking from the end keeps the indices not yet visited aligned with bottomTeeth
                // after each removal.
                if (!absenceTeeth.contains(bottomTeeth.get(i))) {
                    quadrantBottom.remove(i);
                }
            }

            // 标记牙齿的序号和象限
            markNumberTooth(quadrant1, 1);
            markNumberTooth(quadrant2, 2);

            algorithmContext.setQuadrant1(quadrant1);
            algorithmContext.setQuadrant2(quadrant2);
        }
    }

    /**
     * 对每个象限的牙齿进行标注
     *
     * @param quadrant1 已按距离排序的象限1
     * @param quadrant 象限
     */
    public void markNumberTooth(List<ToothInfo> quadrant1, int quadrant) {
        // Numbers follow the list order left by mergeQuadrantAbsent's final sort, which puts the
        // tooth nearest the split first. Quadrant 1 x1 values 40, 90 and 150 are ordered 150, 90,
        // 40 and get indices 1, 2 and 3.
        int index = 1;
        for (ToothInfo toothInfo : quadrant1) {
            toothInfo.setIndex(index++);
            toothInfo.setQuadrant(quadrant);
        }
    }

    /**
     * 合并缺失的牙齿
     *
     * @param fill          已排好序的牙齿
     * @param absenceTeeth  剩余的牙齿
     * @param direction     方向: 1 表示 往中线; 2表示远离中线
     */
    public void mergeQuadrantAbsent(List<ToothInfo> fill, List<ToothInfo> absenceTeeth, int direction) {
        // Quadrant 1 is ordered by falling x1 and quadrant 2 by rising x1, so each list starts at
        // the split. Reversing the shared pool changes which candidate findFirst meets first, and
        // the reversal stays in the caller's list.
        if(direction == 1) {    // 往中线
            fill.sort(quadrant1Comparator);
        } else {    // 远离中线
            fill.sort(quadrant2Comparator);
            Collections.reverse(absenceTeeth);
        }

        // This is breadth-first growth. Every tooth taken from the queue, original or merged, may
        // pull in one more lower box, which is queued in turn. Each box taken is removed from the
        // pool, so the loop ends once no tooth finds a match.
        Queue<ToothInfo> linkedList = Lists.newLinkedList(fill);
        fill.clear();
        while (!linkedList.isEmpty()) {
            ToothInfo poll = linkedList.poll();
            fill.add(poll);

            ToothInfo.Coordinate coordinate = Optional.ofNullable(poll).map(ToothInfo::getCoordinate).orElse(null);

            if(coordinate == null) {
                continue;
            }

            int x1 = coordinate.getX1();
            // This is the vertical midpoint of the current tooth, and a candidate's top must be no
            // lower than it. For a tooth with x1 200 and y from 100 to 180 the midpoint is 140. In
            // quadrant 1 a box at x1 170 with top 130 then matches, while one at x1 210 does not.
            int y2 = (coordinate.getY1() + coordinate.getY2()) / 2;

            ToothInfo find;
            if(direction == 1) {
                find = absenceTeeth.stream().filter(toothInfo -> {
                    ToothInfo.Coordinate otherCoordinate = toothInfo.getCoordinate();
                    return otherCoordinate.getX1() <= x1 && otherCoordinate.getY1() <= y2;
                }).findFirst().orElse(null);
            } else {    // 远离中线
                find = absenceTeeth.stream().filter(toothInfo -> {
                    ToothInfo.Coordinate otherCoordinate = toothInfo.getCoordinate();
                    return otherCoordinate.getX1() >= x1 && otherCoordinate.getY1() <= y2;
                }).findFirst().orElse(null);
            }

            if(Objects.isNull(find)) {
                continue;
            }
            linkedList.add(find);
            absenceTeeth.remove(find);
        }

        // 排完所有的, 装进ToothInfo里
        if(direction == 1) {
            // Merged boxes were appended in discovery order, so the list is sorted again before
            // numbering.
            fill.sort(quadrant1Comparator);
        } else {    // 远离中线
            fill.sort(quadrant2Comparator);
        }
    }

    public ToothInfo convertToToothInfo(MetaInfo metaInfo) {
        ToothInfo toothInfo = new ToothInfo();

        toothInfo.setCoordinate(convertToCoordinate(metaInfo));

        return toothInfo;
    }

    /**
     * Scales by the current fields and truncates toward zero: x1 100.6 at scale 3.375 gives
     * 339.525, stored as 339.
     */
    public ToothInfo.Coordinate convertToCoordinate (MetaInfo metaInfo) {
        ToothInfo.Coordinate coordinate = new ToothInfo.Coordinate();

        coordinate.setX1((int) (metaInfo.getX1() * xScale));
        coordinate.setX2((int) (metaInfo.getX2() * xScale));
        coordinate.setY1((int) (metaInfo.getY1() * yScale));
        coordinate.setY2((int) (metaInfo.getY2() * yScale));

        return coordinate;
    }

    public MetaInfo findFirstIndex(MetaInfo reference, List<MetaInfo> teeth) {

        // The negated comparison puts the box with the largest score at the head. The list is
        // never empty here, because distinctionQuadrant checks for at least one upper box first.
        PriorityQueue<MetaInfo> quadrant1Queue = new PriorityQueue<>(teeth.size(), (first, second) ->
                -Float.compare(calculateIou(reference, first), calculateIou(reference, second)));
        quadrant1Queue.addAll(teeth);

        return quadrant1Queue.peek();
    }

    public float calculateIou(MetaInfo reference, MetaInfo locationB) {
        // Overlap is measured only against the reference's left half, since x2 is capped at its
        // centre, while the denominator uses the whole reference area.
        float centerX = reference.getX1() + (reference.getX2() - reference.getX1()) / 2F;

        float x1 = Math.max(reference.getX1(), locationB.getX1());
        float y1 = Math.max(reference.getY1(), locationB.getY1());
        float x2 = Math.min(centerX, locationB.getX2());
        float y2 = Math.min(reference.getY2(), locationB.getY2());

        // The +1 treats coordinates as inclusive pixels, matching the area from normalizeOpOutput,
        // and disjoint boxes clamp to 0.
        float w = Math.max(0f, x2 - x1 + 1);
        float h = Math.max(0f, y2 - y1 + 1);

        float intersection = w * h;

        float locationBArea = locationB.getArea();
        // Reference (100,0)-(200,50) has area 5151 and box (120,10)-(180,40) has area 1891.
        // Capping x2 at 150 gives an overlap of 31 by 31, or 961, so the score is 961 / 6081,
        // about 0.158.
        return intersection / (reference.getArea() + locationBArea - intersection);
    }

    public List<MetaInfo> getMetaInfoList(DetectorHandler detectorHandler, Bitmap bitmap, Size modelInputSize, int[] modelOutputShape, float minConfidence, float iouThreshold) {
        // If the detector returns a null buffer, normalizeOpOutput gives an empty list and
        // filterBox then returns null.
        TensorBuffer tensorBuffer = detectorHandler.detect(modelInputSize, modelOutputShape, bitmap);
        List<MetaInfo> metaInfoList = normalizeOpOutput(tensorBuffer, modelInputSize, minConfidence, modelOutputShape);

        return filterBox(metaInfoList, iouThreshold);
    }

    public List<MetaInfo> filterBox(List<MetaInfo> metaInfoList, float iouThreshold) {
        // Null, not an empty list, signals no detections, and run treats it like too few boxes.
        if (Objects.isNull(metaInfoList) || metaInfoList.size() == 0) {
            return null;
        }

        // The highest confidence is at the head.
        PriorityQueue<MetaInfo> locationQueue = new PriorityQueue<>(metaInfoList.size(), (first, second) -> -Float.compare(first.getConfidence(), second.getConfidence()));

        locationQueue.addAll(metaInfoList);

        List<MetaInfo> resultList = Lists.newArrayList();

        while (!locationQueue.isEmpty()) {
            MetaInfo locationA = locationQueue.peek(); // 最高分的

            if (locationA == null) {
                break;
            }

            // locationA stays in the queue for the scan below. Under the same +1 area rule its
            // overlap with itself is exactly 1, above the 0.5 used by run, so the scan removes it
            // too and the outer loop advances.
            resultList.add(locationA);

            Iterator<MetaInfo> iterator = locationQueue.iterator();

            while (iterator.hasNext()) {
                boolean remove = false;
                MetaInfo locationB = iterator.next();

                float x1 = Math.max(locationA.getX1(), locationB.getX1());
                float y1 = Math.max(locationA.getY1(), locationB.getY1());
                float x2 = Math.min(locationA.getX2(), locationB.getX2());
                float y2 = Math.min(locationA.getY2(), locationB.getY2());

                float w = Math.max(0f, x2 - x1 + 1);
                float h = Math.max(0f, y2 - y1 + 1);

                float intersection = w * h;

                float locationBArea = locationB.getArea();

                // Two 33 by 33 boxes offset 10 pixels sideways overlap 23 by 33, or 759. That
                // gives 759 / (1089 + 1089 - 759), about 0.53, so the weaker box is dropped.
                float iou = intersection / (locationA.getArea() + locationBArea - intersection);

                if (iou > iouThreshold) {
                    remove = true;
                }

                if (remove) {
                    iterator.remove();
                }
            }
        }

        return resultList;
    }

    public List<MetaInfo> normalizeOpOutput(TensorBuffer outputBuffer, Size modelInputSize, float minConfidence, int[] shape) {
        if (outputBuffer == null) {
            return Lists.newArrayList();
        }

        float[] array = outputBuffer.getFloatArray();
        List<MetaInfo> rawResultList = Lists.newArrayList();

        // Rows are read at stride shape[2], so with {1, 6300, 6} the flat array must hold at least
        // 37800 floats.
        for (int i = 0, total = shape[1], offset = shape[2]; i < total; i++) {
            float confidence = array[i * offset + 4];

            if (confidence < minConfidence) {
                continue;
            }

            MetaInfo locationInfo = new MetaInfo();
            locationInfo.setConfidence(confidence);

            // Outputs are fractions of the input size: centre x 0.5 and width 0.1 at 320 give 160
            // and 32, so x1 is 144 and x2 is 176.
            float centerX = array[i * offset] * modelInputSize.getWidth();
            float centerY = array[i * offset + 1] * modelInputSize.getHeight();
            float width = array[i * offset + 2] * modelInputSize.getWidth();
            float height = array[i * offset + 3] * modelInputSize.getHeight();
            // Edges are clipped so boxes stay within 0 to the model input size.
            float x1 = Math.max(0F, centerX - width / 2);
            float y1 = Math.max(0F, centerY - height / 2);
            float x2 = Math.min(modelInputSize.getWidth(), centerX + width / 2);
            float y2 = Math.min(modelInputSize.getHeight(), centerY + height / 2);

            locationInfo.setX1(x1);
            locationInfo.setY1(y1);

            locationInfo.setX2(x2);
            locationInfo.setY2(y2);

            // This is the inclusive pixel area, the same +1 rule that filterBox and calculateIou
            // use.
            locationInfo.setArea((x2 - x1 + 1) * (y2 - y1 + 1));

            locationInfo.setConfidence(confidence);

            locationInfo.setCategory(array[i * offset + 5]);

            rawResultList.add(locationInfo);
        }

        return rawResultList;
    }

    /**
     * Holds a detector box in unscaled model input pixels. Its area is the value normalizeOpOutput
     * stored, not one the getters derive from the corners.
     */
    public static class MetaInfo {
        private float x1;
        private float y1;
        private float x2;
        private float y2;

        // 置信度
        private float confidence;

        // 种类
        private float category;

        private float area;

        public void setX1(float x1) {
            this.x1 = x1;
        }

        public void setY1(float y1) {
            this.y1 = y1;
        }

        public void setX2(float x2) {
            this.x2 = x2;
        }

        public void setY2(float y2) {
            this.y2 = y2;
        }

        public void setConfidence(float confidence) {
            this.confidence = confidence;
        }

        public void setCategory(float category) {
            this.category = category;
        }

        public void setArea(float area) {
            this.area = area;
        }

        public float getX1() {
            return x1;
        }

        public float getY1() {
            return y1;
        }

        public float getX2() {
            return x2;
        }

        public float getY2() {
            return y2;
        }

        public float getConfidence() {
            return confidence;
        }

        public float getCategory() {
            return category;
        }

        public float getArea() {
            return area;
        }
    }

}
