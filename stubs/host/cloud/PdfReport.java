// Stand-in of the vendor cloud (stub): the PDF reports of CloudServer, built with Apache PDFBox.
package stubs.cloud;

import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A report of one kind of reading: title, window, thresholds, the chart image the app sent, and
 * one line per reading in the window (values above a threshold marked with "!").
 */
class PdfReport {
    /** Columns per kind: wire field and, when a threshold field of the request applies, its name. */
    static final Map<String, String[][]> COLUMNS = Map.of(
            "bpm", new String[][]{{"sys", "sys_threshold"}, {"dia", "dia_threshold"}, {"pul", null}, {"afib", null}},
            "weight", new String[][]{{"weight", "wei_threshold"}, {"bmi", "bmi_threshold"}, {"body_fat", "fat_threshold"}},
            "bt", new String[][]{{"body_temp", "threshold"}, {"room_temp", null}},
            "oximeter", new String[][]{{"spo2", null}, {"pulse_rate", null}, {"perfusion_index", null}});

    static byte[] build(String kind, List<JsonObject> rows, Map<String, String> form, byte[] chart) throws IOException {
        PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        boolean comma = "1".equals(form.get("decimal"));
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDPage page = new PDPage(PDRectangle.A4);
            doc.addPage(page);
            PDPageContentStream text = new PDPageContentStream(doc, page);
            float y = 800;
            y = line(text, font, 14, y, "Report: " + kind + "  " + form.get("start_date") + " - " + form.get("end_date"));
            StringBuilder settings = new StringBuilder("unit " + form.get("unit") + ", date format " + form.get("date_format"));
            for (String[] column : COLUMNS.get(kind)) {
                if (column[1] != null) {
                    settings.append(", ").append(column[1]).append(' ').append(form.get(column[1]));
                }
            }
            y = line(text, font, 9, y, settings.toString());
            if (chart != null && chart.length > 0) {
                try {
                    PDImageXObject image = PDImageXObject.createFromByteArray(doc, chart, "chart");
                    float height = Math.min(200, 500f * image.getHeight() / image.getWidth());
                    text.drawImage(image, 50, y - height, height * image.getWidth() / image.getHeight(), height);
                    y -= height + 10;
                } catch (IOException | IllegalArgumentException e) {
                    y = line(text, font, 9, y, "(chart image not readable)");
                }
            }
            StringBuilder head = new StringBuilder("date");
            for (String[] column : COLUMNS.get(kind)) {
                head.append("   ").append(column[0]);
            }
            y = line(text, font, 10, y, head.toString());
            for (JsonObject row : rows) {
                if (y < 50) {
                    text.close();
                    page = new PDPage(PDRectangle.A4);
                    doc.addPage(page);
                    text = new PDPageContentStream(doc, page);
                    y = 800;
                }
                StringBuilder cells = new StringBuilder(row.get("date").getAsString());
                for (String[] column : COLUMNS.get(kind)) {
                    double value = row.get(column[0]).getAsDouble();
                    String shown = value == Math.rint(value) ? String.valueOf((long) value)
                            : String.format(Locale.US, "%.1f", value);
                    cells.append("   ").append(comma ? shown.replace('.', ',') : shown);
                    double limit = column[1] == null ? 0 : parse(form.get(column[1]));
                    if (limit > 0 && value > limit) {
                        cells.append('!');
                    }
                }
                y = line(text, font, 10, y, cells.toString());
            }
            text.close();
            doc.save(out);
            return out.toByteArray();
        }
    }

    private static float line(PDPageContentStream text, PDType1Font font, int size, float y, String line) throws IOException {
        text.beginText();
        text.setFont(font, size);
        text.newLineAtOffset(50, y);
        text.showText(line);
        text.endText();
        return y - size - 6;
    }

    private static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
